/*
 * Replacement for the B4A runtime's BA, the runtime object of each module: it raises events to the
 * module's subs or to the resumable subs that wait for them, converts values as B4A does, and
 * starts activities for a result.
 */
package anywheresoftware.b4a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class BA {
    public static Context applicationContext;
    public static final ThreadLocal<Object> senderHolder = new ThreadLocal<>();
    /** Each entry is {event, ba, resumable sub, sender filter}, as Wait For registered it. */
    private static final ArrayList<Object[]> waiters = new ArrayList<>();
    private static final HashMap<Integer, IOnActivityResult> pendingResults = new HashMap<>();
    private static int lastRequestCode;

    public HashMap<String, Method> htSubs;
    public Exception lastException;
    private final Activity activity;
    private final Object eventsTarget;
    private final String className;

    /** The activity's own BA. */
    public BA(Activity activity, Object eventsTarget, String className) {
        this.activity = activity;
        this.eventsTarget = eventsTarget;
        this.className = className;
        applicationContext = activity.getApplicationContext();
    }

    /** A class module's BA, sharing the parent's activity. */
    public BA(BA parent, Object eventsTarget, HashMap<String, Method> htSubs, String className) {
        this.activity = parent.activity;
        this.eventsTarget = eventsTarget;
        this.htSubs = htSubs;
        this.className = className;
    }

    public void loadHtSubs(Class<?> cls) {
        htSubs = new HashMap<>();
        for (Method m : cls.getMethods()) {
            if (m.getName().startsWith("_")) {
                htSubs.put(m.getName().substring(1).toLowerCase(Locale.ROOT), m);
            }
        }
    }

    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    /**
     * allowDuringPause is ignored here, so events run even while the activity is paused, where B4A
     * skips them unless the flag is set.
     */
    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
        event = event.toLowerCase(Locale.ROOT);
        if (resumeWaiter(this, event, sender, params)) {
            return null;
        }
        try {
            if (eventsTarget instanceof SubDelegator) {
                Object result = ((SubDelegator) eventsTarget).callSub(event, sender, params);
                if (result != SubDelegator.SubNotFound) {
                    return result;
                }
            }
            Method sub = htSubs == null ? null : htSubs.get(event);
            if (sub == null) {
                if (throwErrorIfMissingSub) {
                    throw new RuntimeException("Sub " + event + " was not found in " + className);
                }
                return null;
            }
            return sub.invoke(eventsTarget, params);
        } catch (InvocationTargetException e) {
            throw asRuntime(e.getCause());
        } catch (Exception e) {
            throw asRuntime(e);
        }
    }

    private static RuntimeException asRuntime(Throwable e) {
        return e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
    }

    /** Registers a Wait For: the next matching event resumes the sub instead of calling a sub. */
    public static void addWaiter(String event, BA ba, ResumableSub sub, Object senderFilter) {
        waiters.add(new Object[]{event.toLowerCase(Locale.ROOT), ba, sub, senderFilter});
    }

    /**
     * Resumes the first sub that waits for this event on this BA (any BA when ba is null) and
     * whose sender filter, or the object its wrapper holds, is the sender.
     */
    public static boolean resumeWaiter(BA ba, String event, Object sender, Object[] params) {
        for (Object[] w : waiters) {
            Object filter = w[3] instanceof AbsObjectWrapper ? ((AbsObjectWrapper<?>) w[3]).getObject() : w[3];
            if (w[0].equals(event) && (ba == null || w[1] == ba) && (filter == null || filter == sender)) {
                waiters.remove(w);
                try {
                    ((ResumableSub) w[2]).resume((BA) w[1], params);
                } catch (Exception e) {
                    throw asRuntime(e);
                }
                return true;
            }
        }
        return false;
    }

    public void setLastException(Exception e) {
        lastException = e;
    }

    public void startActivityForResult(IOnActivityResult callback, Intent intent) {
        lastRequestCode = lastRequestCode % 0xffff + 1;
        pendingResults.put(lastRequestCode, callback);
        activity.startActivityForResult(intent, lastRequestCode);
    }

    /** The activity hands its results here, and each reaches the callback that asked for it. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        IOnActivityResult callback = pendingResults.remove(requestCode);
        if (callback != null) {
            callback.ResultArrived(resultCode, data);
        }
    }

    public static String ObjectToString(Object o) {
        if (o instanceof Double || o instanceof Float) {
            double d = ((Number) o).doubleValue();
            if (d == Math.rint(d) && Math.abs(d) < 1e15) {
                return Long.toString((long) d);
            }
        }
        return String.valueOf(o);
    }

    public static char ObjectToChar(Object o) {
        return o instanceof Character ? (Character) o : ObjectToString(o).charAt(0);
    }

    public static double ObjectToNumber(Object o) {
        return o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(ObjectToString(o));
    }

    public static boolean ObjectToBoolean(Object o) {
        return o instanceof Boolean ? (Boolean) o : Boolean.parseBoolean(ObjectToString(o));
    }

    public static String NumberToString(long value) {
        return Long.toString(value);
    }

    public static int switchObjectToInt(Object test, Object... values) {
        for (int i = 0; i < values.length; i++) {
            if (test instanceof Number && values[i] instanceof Number
                    ? ((Number) test).doubleValue() == ((Number) values[i]).doubleValue() : test.equals(values[i])) {
                return i;
            }
        }
        return -1;
    }

    /** A record's public fields as [Name=value, ...]. */
    public static String TypeToString(Object record, boolean b4x) {
        StringBuilder sb = new StringBuilder("[");
        try {
            for (Field f : record.getClass().getFields()) {
                if (!Modifier.isStatic(f.getModifiers())) {
                    sb.append(sb.length() > 1 ? ", " : "").append(f.getName()).append('=').append(ObjectToString(f.get(record)));
                }
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return sb.append(']').toString();
    }

    public interface SubDelegator {
        Object SubNotFound = new Object();

        Object callSub(String sub, Object sender, Object[] args) throws Exception;
    }

    /** A sub that waits: each Wait For returns from resume, and the awaited event resumes it. */
    public abstract static class ResumableSub {
        public int state;
        public int catchState;

        public abstract void resume(BA ba, Object[] result) throws Exception;
    }
}
