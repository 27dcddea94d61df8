/*
 * Holds everything one share carries: title and text, link, picture, skip and download URLs, a
 * local image file path, an app key, a type and extra string params. It is plain state with
 * getters and setters that the share helpers read. Those helpers prefer skipUrl over linkUrl when
 * it is non-empty, and treat type 1 as an image share.
 */
package com.brasanix.android.model;

import java.io.Serializable;
import java.util.HashMap;

/**
 * What a share sheet shares; sent through intents, so it stays Serializable.
 */
public class MCShareModel implements Serializable {
	/**
	 * A fixed serialization version, so a model put into an intent reads back as the same class.
	 */
	private static final long serialVersionUID = 1L;
	private String title;
	private String content;
	private String linkUrl;
	private String picUrl;
	/**
	 * When non-empty, the QQ, QZone, WeChat and Weibo code shares this URL instead of linkUrl.
	 */
	private String skipUrl;
	private String downloadUrl;
	private String imageFilePath;
	private String appKey;
	/**
	 * A value of 1 makes the QQ and WeChat helpers send an image; any other value sends a link.
	 */
	private int type;
	/**
	 * Extra key/value pairs, null until set.
	 */
	private HashMap<String, String> params;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public String getSkipUrl() {
		return skipUrl;
	}

	public void setSkipUrl(String skipUrl) {
		this.skipUrl = skipUrl;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public String getImageFilePath() {
		return imageFilePath;
	}

	public void setImageFilePath(String imageFilePath) {
		this.imageFilePath = imageFilePath;
	}

	public String getAppKey() {
		return appKey;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public HashMap<String, String> getParams() {
		return params;
	}

	public void setParams(HashMap<String, String> params) {
		this.params = params;
	}
}
