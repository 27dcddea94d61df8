/*
 * Holds one shared instance, created at class load, whose public listener MCPopActivity calls with
 * the clicked tools row; whoever set the listener last receives every such click.
 */
package com.brasanix.share.android.together;

import android.view.View;

public class TopicDetailShareDelegateNew {
	private static final TopicDetailShareDelegateNew shareDelegate = new TopicDetailShareDelegateNew();
	public OnShareItemsClickListener onShareListener;
	
	public static TopicDetailShareDelegateNew getTopicDetailShareDelegate() {
		return shareDelegate;
	}

	public interface OnShareItemsClickListener {

		void onOtherClick(View v);
	}
	
	public OnShareItemsClickListener getOnShareListener() {
		return onShareListener;
	}

	public void setOnShareListener(OnShareItemsClickListener onShareListener) {
		this.onShareListener = onShareListener;
	}
}
