// Stand-in for the Facebook SDK (served only with support libraries no reachable registry holds):
// only what this app calls.
package com.facebook;

import android.content.Context;

public class FacebookSdk {
	/** The stand-in keeps no settings, so there is nothing to set up. */
	public static void sdkInitialize(Context context) {
	}
}
