/*
 * Wraps one private preferences file chosen by name. put picks the editor method from the value's
 * runtime type, and getSharedPreference picks the getter from the default's type, so a key must be
 * read with a default of the type it was written with.
 */
package huawei.screen_utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One preferences file. Values are stored and read by their type: Boolean, Integer, and anything
 * else as its string.
 */
public class SharedPreferencesHelper {
    private final SharedPreferences sharedPreferences;

    public SharedPreferencesHelper(Context context, String fileName) {
        sharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public void put(String key, Object object) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else {
            // Long, Float and null fall through to this branch: 5L is stored as "5" and null as
            // the string "null", and both can be read back only as strings.
            editor.putString(key, String.valueOf(object));
        }
        // apply writes to disk asynchronously, but the next read already sees the new value.
        editor.apply();
    }

    /**
     * The default value's type tells which getter reads the key.
     */
    public Object getSharedPreference(String key, Object defaultObject) {
        if (defaultObject instanceof Boolean) {
            return sharedPreferences.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sharedPreferences.getInt(key, (Integer) defaultObject);
        }
        return sharedPreferences.getString(key, String.valueOf(defaultObject));
    }
}
