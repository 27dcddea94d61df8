/*
 * Sends an image-and-text share to QZone through the Tencent SDK, with a title, summary, target
 * URL and picture list.
 */
package com.brasanix.share.android.helper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.brasanix.android.model.MCShareModel;
import com.brasanix.lowest.base.utils.MCStringUtil;
import com.tencent.connect.share.QQShare;
import com.tencent.connect.share.QzoneShare;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;

/**
 * Shares a link with its text, and the picture when one is set, to QZone.
 */
public class MCShareQZoneHelper {

	public static void shareToQZone(Context context, MCShareModel shareModel, String appId) {
		Bundle params = new Bundle();
		params.putInt(QzoneShare.SHARE_TO_QZONE_KEY_TYPE, QzoneShare.SHARE_TO_QZONE_TYPE_IMAGE_TEXT);
		params.putString(QQShare.SHARE_TO_QQ_TITLE, shareModel.getTitle());
		params.putString(QQShare.SHARE_TO_QQ_SUMMARY, shareModel.getContent());
		// skipUrl wins over linkUrl when it is non-empty.
		params.putString(QQShare.SHARE_TO_QQ_TARGET_URL,
				MCStringUtil.isEmpty(shareModel.getSkipUrl()) ? shareModel.getLinkUrl() : shareModel.getSkipUrl());
		// The list is always put: it is empty when picUrl is empty and holds that one URL
		// otherwise.
		ArrayList<String> images = new ArrayList<String>();
		if (!MCStringUtil.isEmpty(shareModel.getPicUrl())) {
			images.add(shareModel.getPicUrl());
		}
		params.putStringArrayList(QQShare.SHARE_TO_QQ_IMAGE_URL, images);
		// The cast to Activity means callers must pass one. With a null listener, no result comes
		// back.
		Tencent.createInstance(appId.trim(), context).shareToQzone((Activity) context, params, null);
	}
}
