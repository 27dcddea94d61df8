/*
 * Builds Universal Image Loader display options for round head icons.
 */
package com.brasanix.discuz.activity.utils;

import com.brasanix.discuz.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class DZImageLoadUtils {
    /** Round icons of the given size in px, with a placeholder while none is loaded. */
    public static DisplayImageOptions getHeadIconOptions(int size) {
        // The config icon stands in while loading, for an empty URI and on failure, and images are
        // cached in memory and on disk. A corner radius of half the size makes a square image
        // round: size 80 gives radius 40, and size 81 also gives 40.
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.mc_forum_config_icon)
                .showImageForEmptyUri(R.drawable.mc_forum_config_icon)
                .showImageOnFail(R.drawable.mc_forum_config_icon)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .displayer(new RoundedBitmapDisplayer(size / 2))
                .build();
    }
}
