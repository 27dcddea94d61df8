// Stand-in for the Facebook SDK (served only with support libraries no reachable registry holds):
// only what this app calls.
package com.facebook;

import android.content.Context;

public class FacebookSdk {
	private static Context applicationContext;

	public static void sdkInitialize(Context context) {
		applicationContext = context.getApplicationContext();
	}
}
