/*
 * Builds one Weibo multi-message from the share model in the intent and sends it through the Weibo
 * SDK, registered with the app id string resource. The activity then finishes at once, without
 * waiting for an answer.
 */
package com.brasanix.share.android.activity;

import android.app.Activity;
import android.os.Bundle;

import com.brasanix.android.model.MCShareModel;
import com.brasanix.lowest.base.utils.MCResource;
import com.brasanix.lowest.base.utils.MCStringUtil;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;

/**
 * Hands the "shareModel" extra to the Weibo SDK, then closes: title, text and URL as one post,
 * with the image file when set.
 */
public class MCWeiboSinaShareActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The caller must put the model under this key; it is used without a null check.
		MCShareModel shareModel = (MCShareModel) getIntent().getSerializableExtra("shareModel");
		IWeiboShareAPI weiboShareAPI = WeiboShareSDK.createWeiboAPI(this,
				MCResource.getInstance(this).getString("mc_weibo_appid").trim());
		weiboShareAPI.registerApp();

		WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
		TextObject textObject = new TextObject();
		// skipUrl wins when non-empty, as in the QQ, QZone and WeChat helpers.
		String url = MCStringUtil.isEmpty(shareModel.getSkipUrl()) ? shareModel.getLinkUrl() : shareModel.getSkipUrl();
		// Each non-empty part gets a trailing space except the URL: title "Hi", no content and URL
		// "u" give "Hi u", and all empty gives "".
		textObject.text = (MCStringUtil.isEmpty(shareModel.getTitle()) ? "" : shareModel.getTitle() + " ")
				+ (MCStringUtil.isEmpty(shareModel.getContent()) ? "" : shareModel.getContent() + " ")
				+ (MCStringUtil.isEmpty(url) ? "" : url);
		weiboMessage.textObject = textObject;
		// Only a local file is attached; picUrl is not used here.
		if (!MCStringUtil.isEmpty(shareModel.getImageFilePath())) {
			ImageObject imageObject = new ImageObject();
			imageObject.imagePath = shareModel.getImageFilePath();
			weiboMessage.imageObject = imageObject;
		}
		SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
		// The current time in milliseconds gives each request its own transaction id.
		request.transaction = String.valueOf(System.currentTimeMillis());
		request.multiMessage = weiboMessage;
		weiboShareAPI.sendRequest(this, request);
		// The activity closes right after sending; the Weibo app handles the rest.
		finish();
	}
}
