package orem.instanurse.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's key-value store, kept in the default shared preferences. A missing key reads "".
 */
public class TinyDB {

    private final SharedPreferences preferences;

    public TinyDB(Context mContext) {
        preferences = PreferenceManager.getDefaultSharedPreferences(mContext.getApplicationContext());
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void clear() {
        preferences.edit().clear().apply();
    }
}
