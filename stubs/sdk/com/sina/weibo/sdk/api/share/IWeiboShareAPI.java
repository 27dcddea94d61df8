// Stand-in for the Weibo SDK (not served by a reachable registry): only what this app calls.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;

public interface IWeiboShareAPI {
	boolean registerApp();

	boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request);
}
