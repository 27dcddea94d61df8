// Stand-in for the Facebook SDK (served only with support libraries no reachable registry holds):
// what a share dialog hands to the Facebook app.
package com.facebook.share.model;

import android.content.Intent;

public abstract class ShareContent {
	public abstract void putInto(Intent intent);
}
