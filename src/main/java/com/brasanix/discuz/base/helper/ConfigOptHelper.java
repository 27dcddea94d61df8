package com.brasanix.discuz.base.helper;

import android.content.Context;

import com.brasanix.discuz.android.db.SharedPreferencesDB;

public class ConfigOptHelper {
    /** The config chosen last, or 0 when none was. */
    public static long getConfigId(Context context) {
        // A stored id of 0 cannot be told apart from no choice.
        return SharedPreferencesDB.getInstance(context).getLong("configId", 0);
    }
}
