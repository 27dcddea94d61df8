package com.brasanix.discuz.android.db;

import android.content.Context;
import android.content.SharedPreferences;

/** The forum app's saved values. */
public class SharedPreferencesDB {
    private static final String PREFS_FILE = "discuz_prefs";
    private SharedPreferences prefs;

    private SharedPreferencesDB(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
    }

    /** Android keeps one SharedPreferences per file, so every instance sees the same values. */
    public static SharedPreferencesDB getInstance(Context context) {
        return new SharedPreferencesDB(context);
    }

    public void saveLong(String key, long value) {
        // commit blocks until the value is on disk, so a read right after sees it.
        prefs.edit().putLong(key, value).commit();
    }

    public long getLong(String key, long defValue) {
        // defValue comes back when the key is absent. A key stored as another type throws
        // ClassCastException.
        return prefs.getLong(key, defValue);
    }
}
