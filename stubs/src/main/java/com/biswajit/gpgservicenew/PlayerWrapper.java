/*
 * Stand-in for a Play Games player of the B4A library: the helper only holds one.
 */
package com.biswajit.gpgservicenew;

public class PlayerWrapper {
}
