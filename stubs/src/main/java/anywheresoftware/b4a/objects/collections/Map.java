/*
 * Replacement for the B4A runtime's Map: a LinkedHashMap, so it keeps the order of insertion.
 */
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class Map extends AbsObjectWrapper<LinkedHashMap<Object, Object>> {
    public void Initialize() {
        setObject(new LinkedHashMap<>());
    }

    public void Put(Object key, Object value) {
        getObject().put(key, value);
    }

    public Object Get(Object key) {
        return getObject().get(key);
    }

    /**
     * Copies every key on each call, whereas B4A's Map is optimized for stepping through indexes
     * in ascending order.
     */
    public Object GetKeyAt(int index) {
        return new ArrayList<>(getObject().keySet()).get(index);
    }

    public Object GetValueAt(int index) {
        return new ArrayList<>(getObject().values()).get(index);
    }

    public int getSize() {
        return getObject().size();
    }
}
