/*
 * Replacement for the B4A runtime's Common: the keywords that B4A code calls (Log, Wait For, the
 * returns of resumable subs, CallSubDelayed, SubExists, Rnd, NumberFormat) and its constants.
 */
package anywheresoftware.b4a.keywords;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Random;

public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static final Object Null = null;
    public static final Files File = new Files();
    private static final Random random = new Random();

    public static void LogImpl(String id, String message, int color) {
        Log.i("B4A", message);
    }

    public static void WaitFor(String event, BA ba, BA.ResumableSub sub, Object senderFilter) {
        BA.addWaiter(event, ba, sub, senderFilter);
    }

    /** Posted, so that a Wait For registered after the sub has returned still gets its value. */
    public static void ReturnFromResumableSub(BA.ResumableSub sub, Object value) {
        post(() -> BA.resumeWaiter(null, "complete", sub, new Object[]{value}));
    }

    public static void CallSubDelayed(BA ba, Object component, String sub) {
        // This only posts a reflective call and skips it when no sub matches, while B4A also
        // starts a service that is not running and holds calls to a paused activity until it
        // resumes.
        post(() -> callSub(component, sub));
    }

    public static void CallSubDelayed3(BA ba, Object component, String sub, Object argument1, Object argument2) {
        post(() -> callSub(component, sub, argument1, argument2));
    }

    public static boolean SubExists(BA ba, Object component, String sub) {
        return findSub(component, sub) != null;
    }

    public static String SmartStringFormatter(String format, Object value) {
        // The format is ignored here, unlike B4A smart strings, which round numbers, escape XML
        // and format dates by it.
        return BA.ObjectToString(value);
    }

    public static Exception LastException(BA ba) {
        return ba.lastException;
    }

    /** A random integer from min (inclusive) to max (exclusive). */
    public static int Rnd(int min, int max) {
        return min + random.nextInt(max - min);
    }

    /** The number with at least minimumIntegers digits before the point and at most maximumFractions after it. */
    public static String NumberFormat(double number, int minimumIntegers, int maximumFractions) {
        java.text.NumberFormat format = java.text.NumberFormat.getInstance();
        format.setMinimumIntegerDigits(minimumIntegers);
        format.setMaximumFractionDigits(maximumFractions);
        return format.format(number);
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** The sub of a class instance or activity, or the static sub of a module given as a Class. */
    private static Method findSub(Object component, String sub) {
        Class<?> cls = component instanceof Class ? (Class<?>) component : component.getClass();
        for (Method m : cls.getMethods()) {
            if (m.getName().equalsIgnoreCase("_" + sub)) {
                return m;
            }
        }
        return null;
    }

    private static void callSub(Object component, String sub, Object... args) {
        Method m = findSub(component, sub);
        if (m == null) {
            return;
        }
        try {
            m.invoke(component instanceof Class ? null : component, args);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    public static class Colors {
        public static final int DarkGray = Color.DKGRAY;
        public static final int Red = Color.RED;
        public static final int Yellow = Color.YELLOW;
        public static final int Magenta = Color.MAGENTA;
        public static final int Blue = Color.BLUE;
        public static final int Green = Color.GREEN;
    }

    public static class Files {
        public String getDirInternal() {
            return BA.applicationContext.getFilesDir().toString();
        }
    }

    public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
    }
}
