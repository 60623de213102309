/*
 * Stand-in for a Play Games data buffer of the B4A library: Release lets go of what a load read.
 */
package com.biswajit.gpgservicenew;

import java.util.ArrayList;

public class BufferWrapper {
    private final ArrayList<?> items;

    BufferWrapper(ArrayList<?> items) {
        this.items = items;
    }

    public void Release() {
        items.clear();
    }
}
