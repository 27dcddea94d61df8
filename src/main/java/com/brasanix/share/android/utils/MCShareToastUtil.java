/*
 * Shows a message as a short Android toast over the given activity.
 */
package com.brasanix.share.android.utils;

import android.app.Activity;
import android.widget.Toast;

public class MCShareToastUtil {
	public static void toast(Activity activity, String msg) {
		Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
	}
}
