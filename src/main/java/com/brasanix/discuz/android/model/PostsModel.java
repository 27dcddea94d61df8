package com.brasanix.discuz.android.model;

import com.brasanix.share.android.together.MCCustomPopModel;

/**
 * The topic's tools row for the topic-detail sheets: the same model as MCCustomPopModel.
 */
public class PostsModel extends MCCustomPopModel {
    /**
     * Adds nothing to MCCustomPopModel; it gives PopupViewAdapter its own parameter type.
     */
    private static final long serialVersionUID = 1L;
}
