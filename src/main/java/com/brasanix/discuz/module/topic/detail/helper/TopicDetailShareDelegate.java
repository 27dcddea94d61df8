/*
 * Process-wide singleton holding one listener for the share sheet's tools clicks, so PopupActivity
 * can forward a click without a reference to its caller. Each setOnShareListener call replaces the
 * previous listener.
 */
package com.brasanix.discuz.module.topic.detail.helper;

import android.view.View;

/**
 * Item点击事件代理
 *
 */
public class TopicDetailShareDelegate {
	
	
	public interface OnShareItemsClickListener {
		void onOtherClick(View v);
	}
	
	private static final TopicDetailShareDelegate shareDelegate = new TopicDetailShareDelegate();
	
	
	public OnShareItemsClickListener onShareListener;
	
	public static TopicDetailShareDelegate getTopicDetailShareDelegate() {
		return shareDelegate;
	}
	
	public OnShareItemsClickListener getOnShareListener() {
		return onShareListener;
	}

	public void setOnShareListener(OnShareItemsClickListener onShareListener) {
		this.onShareListener = onShareListener;
	}
		
}
