// Stand-in for Tencent's QQ SDK (not served by a reachable registry): hands a share to the QQ app
// in an Intent that carries the share's values and the app id.
package com.tencent.tauth;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class Tencent {
	public static final String QQ_PACKAGE = "com.tencent.mobileqq";
	private final String appId;

	private Tencent(String appId) {
		this.appId = appId;
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(appId);
	}

	/**
	 * The listener is ignored here, unlike the QQ SDK, which reports results to it.
	 */
	public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
		share(activity, "to_fri", params);
	}

	public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
		share(activity, "to_qzone", params);
	}

	private void share(Activity activity, String target, Bundle params) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqapi://share/" + target + "?app_id=" + appId));
		intent.setPackage(QQ_PACKAGE).putExtras(params);
		try {
			activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			// no QQ app: nothing is shared, as with the real SDK
		}
	}
}
