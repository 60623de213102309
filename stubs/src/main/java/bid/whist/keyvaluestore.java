/*
 * Replacement for the B4X KeyValueStore library class that B4A compiles into the app's package:
 * keeps its values in one file of the given folder, so that they last from one start to the next.
 */
package bid.whist;

import anywheresoftware.b4a.BA;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;

public class keyvaluestore {
    private File _file;
    private HashMap<String, Object> _values;

    @SuppressWarnings("unchecked")
    public String _initialize(BA _ba, String _dir, String _filename) throws Exception {
        _file = new File(_dir, _filename);
        _values = new HashMap<>();
        if (_file.exists()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(_file))) {
                _values = (HashMap<String, Object>) in.readObject();
            }
        }
        return "";
    }

    public String _put(String _key, Object _value) throws Exception {
        _values.put(_key, _value);
        // Each put rewrites the whole map by Java serialization, so values must be Serializable,
        // while B4X's KeyValueStore keeps an SQLite database.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(_file))) {
            out.writeObject(_values);
        }
        return "";
    }

    public Object _getdefault(String _key, Object _defaultvalue) {
        return _values.containsKey(_key) ? _values.get(_key) : _defaultvalue;
    }
}
