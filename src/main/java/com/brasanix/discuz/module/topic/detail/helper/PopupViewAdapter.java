package com.brasanix.discuz.module.topic.detail.helper;

import android.content.Context;

import com.brasanix.discuz.android.model.PostsModel;
import com.brasanix.share.android.together.PopupViewAdapterNew;

/**
 * The topic-detail tools row: PopupViewAdapterNew fed with a PostsModel.
 */
public class PopupViewAdapter extends PopupViewAdapterNew {

	/**
	 * Any PostsModel is also an MCCustomPopModel, so it passes straight to the parent.
	 */
	public PopupViewAdapter(Context context, PostsModel postsModel) {
		super(context, postsModel);
	}
}
