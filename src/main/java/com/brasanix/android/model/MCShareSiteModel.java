package com.brasanix.android.model;

/** One share target of the sheet: its id, label and icon name. */
public class MCShareSiteModel {
	/**
	 * MCShareTCHelper indexes its site names by site ids, so values outside 0 to 6 throw there.
	 */
	private int siteId;
	private String siteName;
	private String siteImage;

	public int getSiteId() {
		return siteId;
	}

	public void setSiteId(int siteId) {
		this.siteId = siteId;
	}

	public String getSiteName() {
		return siteName;
	}

	public void setSiteName(String siteName) {
		this.siteName = siteName;
	}

	public String getSiteImage() {
		return siteImage;
	}

	public void setSiteImage(String siteImage) {
		this.siteImage = siteImage;
	}
}
