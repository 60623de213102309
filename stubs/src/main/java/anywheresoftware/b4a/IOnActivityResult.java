/*
 * Replacement for the B4A runtime's IOnActivityResult: receives the result of an activity that a
 * BA started for a result.
 */
package anywheresoftware.b4a;

import android.content.Intent;

public interface IOnActivityResult {
    void ResultArrived(int resultCode, Intent intent);
}
