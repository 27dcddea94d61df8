// Stand-in for the Weibo SDK (not served by a reachable registry): only what this app calls.
package com.sina.weibo.sdk.api;

public class ImageObject {
	public String imagePath;
}
