/*
 * Intent extra keys that match those read by MCPopActivity, and tool type codes that
 * PopupViewAdapterNew switches on to choose item text and icon.
 */
package com.brasanix.share.android.together;

/** 画面里面使用的各种常量的预定义 */
public class PopupConstantNew {
	public static final String MC_SHARE_MODEL = "MCShareModel";
	public static final String MC_CUSTOM_POPMMODEL = "MCCustomPopModel";

	public static final int TOPIC_TYPE_FAVORITE = 1;
	public static final int TOPIC_TYPE_GO_PAGE = 2;
	public static final int TOPIC_TYPE_ORDER = 3;
	public static final int TOPIC_TYPE_COPY = 4;
	public static final int TOPIC_TYPE_POSTS_ONLY = 5;
	/**打开**/
	public static final int TOPIC_TYPE_BROWSER = 6;
}
