/*
 * Wraps a B4A Map with put, get and a reverse lookup that scans the entries in order. _initialize
 * sets up this instance's BA once and then raises class_globals, so _class_globals creates the Map
 * before it is initialized; calling _put or _get before that finds _m null. The sub table is read
 * by reflection once and shared by all instances through the static htSubs.
 */
package bid.whist;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * A Map that can also be read backwards, from a value to its key.
 */
public class map_b4x extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    private static HashMap<String, Method> htSubs;
    public Map _m = null;

    private void innerInitialize(BA _ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(_ba, this, htSubs, "bid.whist.map_b4x");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        // class_globals runs on every _initialize, so initializing again swaps _m for a new, empty
        // map.
        this.ba.raiseEvent2(null, true, "class_globals", false);
    }

    public String _class_globals() throws Exception {
        _m = new Map();
        return "";
    }

    public String _initialize(BA _ba) throws Exception {
        innerInitialize(_ba);
        _m.Initialize();
        return "";
    }

    public String _put(Object _key, Object _value) throws Exception {
        _m.Put(_key, _value);
        return "";
    }

    public Object _get(Object _key) throws Exception {
        return _m.Get(_key);
    }

    /**
     * The first key, in the order put, that holds the value; Null where none does.
     */
    public Object _getbyvalue(Object _value) throws Exception {
        // Matching uses the stored value's equals, so an Integer 1 does not match a Long 1.
        for (int _i = 0; _i <= _m.getSize() - 1; _i++) {
            if (_m.GetValueAt(_i).equals(_value)) {
                return _m.GetKeyAt(_i);
            }
        }
        return null;
    }

    @Override
    public Object callSub(String _sub, Object _sender, Object[] _args) throws Exception {
        // Answers SubNotFound for every sub name, after recording the sender.
        BA.senderHolder.set(_sender);
        return BA.SubDelegator.SubNotFound;
    }
}
