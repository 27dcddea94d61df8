// Stand-in for Tencent's QQ SDK (not served by a reachable registry): the share keys this app uses.
package com.tencent.connect.share;

public class QzoneShare {
	public static final String SHARE_TO_QZONE_KEY_TYPE = "req_type";
	public static final int SHARE_TO_QZONE_TYPE_IMAGE_TEXT = 1;
}
