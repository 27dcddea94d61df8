/*
 * Carries the tools list and a share-row flag to MCPopActivity as a serializable intent extra.
 */
package com.brasanix.share.android.together;

import java.io.Serializable;
import java.util.List;

public class MCCustomPopModel implements Serializable  {
	private static final long serialVersionUID = -6269243306870641361L;
	public List<TopicDetailToolsModel> topicDetailToolsModel;
	/**
	 * Defaults to true, so the share row shows unless a caller clears it.
	 */
	public boolean isHasShare=true;
	
	public List<TopicDetailToolsModel> getTopicDetailToolsModel() {
		return topicDetailToolsModel;
	}
	public void setTopicDetailToolsModel(
			List<TopicDetailToolsModel> topicDetailToolsModel) {
		this.topicDetailToolsModel = topicDetailToolsModel;
	}
	public boolean isHasShare() {
		return isHasShare;
	}
	public void setHasShare(boolean isHasShare) {
		this.isHasShare = isHasShare;
	}

}
