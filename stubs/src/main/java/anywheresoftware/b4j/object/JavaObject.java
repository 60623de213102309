/*
 * Replacement for the B4A runtime's JavaObject: calls methods of the object it holds by
 * reflection, and makes proxies whose calls come back as events.
 */
package anywheresoftware.b4j.object;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class JavaObject extends AbsObjectWrapper<Object> {
    /** Calls the public method of that name whose parameters take the arguments. */
    public Object RunMethod(String method, Object[] args) throws Exception {
        Object[] arguments = args == null ? new Object[0] : args;
        for (Method m : getObject().getClass().getMethods()) {
            if (m.getName().equals(method) && accepts(m.getParameterTypes(), arguments)) {
                try {
                    return m.invoke(getObject(), arguments);
                } catch (InvocationTargetException e) {
                    throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
                }
            }
        }
        throw new NoSuchMethodException(method + " in " + getObject().getClass().getName());
    }

    private static boolean accepts(Class<?>[] types, Object[] args) {
        if (types.length != args.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            if (args[i] == null ? types[i].isPrimitive() : !types[i].isPrimitive() && !types[i].isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }

    /** A proxy of the interface whose every call raises eventName_event(method name, arguments). */
    public Object CreateEvent(BA ba, String interfaceName, String eventName, Object defaultValue) throws ClassNotFoundException {
        Class<?> type = Class.forName(interfaceName);
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            Object result = ba.raiseEvent2(proxy, false, eventName + "_event", false, method.getName(), args);
            return result == null ? defaultValue : result;
        });
    }
}
