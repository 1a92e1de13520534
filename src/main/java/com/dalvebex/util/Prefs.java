package com.dalvebex.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings and session values, all strings, in one private preferences file.
 */
public class Prefs {
    private static Prefs instance;

    public static synchronized Prefs getPrefInstance() {
        if (instance == null) {
            instance = new Prefs();
        }
        return instance;
    }

    private SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("DalveBex", Context.MODE_PRIVATE);
    }

    public String getValue(Context context, String key, String defaultValue) {
        return preferences(context).getString(key, defaultValue);
    }

    /**
     * A null value removes the key, so the next read gives the default.
     */
    public void setValue(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }

    public void remove(Context context, String key) {
        preferences(context).edit().remove(key).apply();
    }
}
