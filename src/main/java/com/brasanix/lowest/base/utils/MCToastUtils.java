/*
 * Shows a short toast with the given text, from a thread with a Looper.
 */
package com.brasanix.lowest.base.utils;

import android.content.Context;
import android.widget.Toast;

public class MCToastUtils {
	public static void toast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}
}
