/*
 * Builds a QQ share bundle from the model and passes it to the Tencent SDK for the given app id.
 */
package com.brasanix.share.android.helper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.brasanix.android.model.MCShareModel;
import com.brasanix.lowest.base.utils.MCStringUtil;
import com.tencent.connect.share.QQShare;
import com.tencent.tauth.Tencent;

/**
 * Shares to QQ: an image share sends the local file, any other a link with its text.
 */
public class MCShareQQHelper {

	public static void shareToQQ(Context context, MCShareModel shareModel, String appId) {
		Bundle params = new Bundle();
		// Type 1 sends only the local image path, with no title, text or URLs.
		if (shareModel.getType() == 1) {
			params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_IMAGE);
			params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, shareModel.getImageFilePath());
		} else {
			params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
			params.putString(QQShare.SHARE_TO_QQ_TITLE, shareModel.getTitle());
			params.putString(QQShare.SHARE_TO_QQ_SUMMARY, shareModel.getContent());
			// skipUrl is used when non-empty, otherwise linkUrl.
			params.putString(QQShare.SHARE_TO_QQ_TARGET_URL,
					MCStringUtil.isEmpty(shareModel.getSkipUrl()) ? shareModel.getLinkUrl() : shareModel.getSkipUrl());
			params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, shareModel.getPicUrl());
		}
		// The context must be an Activity, or the cast throws. No listener is passed, so the
		// share's outcome is not reported back.
		Tencent.createInstance(appId.trim(), context).shareToQQ((Activity) context, params, null);
	}
}
