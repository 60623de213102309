/*
 * Replacement for the B4A runtime's B4XViewWrapper, of which only XUI.SubExists is used.
 */
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class B4XViewWrapper {
    public static class XUI {
        public boolean SubExists(BA ba, Object component, String sub, int numberOfArguments) {
            return Common.SubExists(ba, component, sub);
        }
    }
}
