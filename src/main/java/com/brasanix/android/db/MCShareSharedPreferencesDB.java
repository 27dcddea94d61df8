package com.brasanix.android.db;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The share module's saved values: the share URL added to "More" texts and the last platform
 * chosen.
 */
public class MCShareSharedPreferencesDB {
	private static final String PREFS_FILE = "mc_share_prefs";
	private SharedPreferences prefs;

	private MCShareSharedPreferencesDB(Context context) {
		prefs = context.getApplicationContext().getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
	}

	/** Android keeps one SharedPreferences per file, so every instance sees the same values. */
	public static MCShareSharedPreferencesDB getInstance(Context context) {
		return new MCShareSharedPreferencesDB(context);
	}

	public String getShareUrl() {
		// Returns an empty string, not null, when no share URL has been saved.
		return prefs.getString("shareUrl", "");
	}

	public void setPlatType(String platType) {
		// commit blocks until the value is written, so it is stored even if the process ends right
		// after.
		prefs.edit().putString("platType", platType).commit();
	}
}
