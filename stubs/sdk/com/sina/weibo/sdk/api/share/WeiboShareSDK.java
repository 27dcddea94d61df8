// Stand-in for the Weibo SDK (not served by a reachable registry): hands the message to the
// Weibo app in an Intent, as text and an image file.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

public class WeiboShareSDK {
	public static final String WEIBO_PACKAGE = "com.sina.weibo";

	public static IWeiboShareAPI createWeiboAPI(Context context, final String appKey) {
		return new IWeiboShareAPI() {
			@Override
			public boolean registerApp() {
				return appKey != null && appKey.length() > 0;
			}

			@Override
			public boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request) {
				Intent intent = new Intent(Intent.ACTION_SEND).setPackage(WEIBO_PACKAGE).setType("text/plain");
				intent.putExtra("appKey", appKey).putExtra("transaction", request.transaction);
				if (request.multiMessage.textObject != null) {
					intent.putExtra(Intent.EXTRA_TEXT, request.multiMessage.textObject.text);
				}
				if (request.multiMessage.imageObject != null) {
					intent.setType("image/*").putExtra(Intent.EXTRA_STREAM,
							Uri.fromFile(new File(request.multiMessage.imageObject.imagePath)));
				}
				try {
					activity.startActivity(intent);
					return true;
				} catch (ActivityNotFoundException e) {
					return false;
				}
			}
		};
	}
}
