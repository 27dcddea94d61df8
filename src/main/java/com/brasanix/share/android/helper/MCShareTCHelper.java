package com.brasanix.share.android.helper;

import android.content.Context;

import com.tendcloud.tenddata.TCAgent;

/**
 * Share click statistics through TalkingData.
 */
public class MCShareTCHelper {
	/** Indexed by the share adapter's site ids. */
	private static final String[] SITE_NAMES = { "WeChat", "Moments", "QZone", "QQ", "SinaWeibo", "Facebook", "More" };

	public static void share(Context context, int siteId, String title) {
		// siteId picks the event name: 0 gives "share_WeChat" and 6 "share_More". Ids outside 0 to
		// 6 throw ArrayIndexOutOfBoundsException.
		TCAgent.onEvent(context, "share_" + SITE_NAMES[siteId], title);
	}
}
