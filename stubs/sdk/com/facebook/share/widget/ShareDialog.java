// Stand-in for the Facebook SDK (served only with support libraries no reachable registry holds):
// show() hands the content to the Facebook app with startActivityForResult, and its result comes
// back through the registered CallbackManager.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;

public class ShareDialog {
	public static final int REQUEST_CODE = 0xface;
	public static final String FACEBOOK_PACKAGE = "com.facebook.katana";
	private final Activity activity;

	public ShareDialog(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Always true here, unlike the Facebook SDK, which checks whether the content can be shown.
	 */
	public static boolean canShow(Class<? extends ShareContent> contentType) {
		return true;
	}

	public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
		callbackManager.registerCallback(REQUEST_CODE, callback);
	}

	public void show(ShareContent content) {
		Intent intent = new Intent("com.facebook.platform.PLATFORM_ACTIVITY").setPackage(FACEBOOK_PACKAGE);
		content.putInto(intent);
		activity.startActivityForResult(intent, REQUEST_CODE);
	}
}
