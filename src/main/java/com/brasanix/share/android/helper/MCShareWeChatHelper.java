/*
 * Turns a share model into a WeChat media message and sends it through the given IWXAPI, returning
 * whether the request was handed over.
 */
package com.brasanix.share.android.helper;

import android.content.Context;

import com.brasanix.android.model.MCShareModel;
import com.brasanix.lowest.base.utils.MCStringUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * Sends a share to WeChat: name "Moments" posts to the timeline, any other to a chat.
 */
public class MCShareWeChatHelper {

	public static boolean shareToWeChatOrMoments(Context context, MCShareModel shareModel, String name, IWXAPI api) {
		WXMediaMessage msg = new WXMediaMessage();
		// An image goes out only when type is 1 and a file path is set; otherwise a webpage link
		// is sent, from skipUrl or linkUrl.
		if (shareModel.getType() == 1 && !MCStringUtil.isEmpty(shareModel.getImageFilePath())) {
			WXImageObject imageObject = new WXImageObject();
			imageObject.imagePath = shareModel.getImageFilePath();
			msg.mediaObject = imageObject;
		} else {
			WXWebpageObject webpage = new WXWebpageObject();
			webpage.webpageUrl = MCStringUtil.isEmpty(shareModel.getSkipUrl()) ? shareModel.getLinkUrl() : shareModel.getSkipUrl();
			msg.mediaObject = webpage;
		}
		msg.title = shareModel.getTitle();
		msg.description = shareModel.getContent();
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// Prefixing the name to the current milliseconds tags each transaction with its target.
		req.transaction = name + System.currentTimeMillis();
		req.message = msg;
		// Only the exact string "Moments" picks the timeline; "WeChat", null or any other name
		// goes to a chat.
		req.scene = "Moments".equals(name) ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
		// The boolean is sendReq's answer, not whether the user finished the share.
		return api.sendReq(req);
	}
}
