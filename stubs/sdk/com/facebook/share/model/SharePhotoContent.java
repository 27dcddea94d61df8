// Stand-in for the Facebook SDK (served only with support libraries no reachable registry holds):
// photos to post.
package com.facebook.share.model;

import android.content.Intent;
import android.graphics.Bitmap;

import java.util.ArrayList;

public class SharePhotoContent extends ShareContent {
	private final ArrayList<Bitmap> photos = new ArrayList<Bitmap>();

	@Override
	public void putInto(Intent intent) {
		intent.putParcelableArrayListExtra("photos", photos);
	}

	public static class Builder {
		private final SharePhotoContent content = new SharePhotoContent();

		public Builder addPhoto(SharePhoto photo) {
			content.photos.add(photo.getBitmap());
			return this;
		}

		/**
		 * Returns the same object on every call, unlike the Facebook SDK, which builds a new one.
		 */
		public SharePhotoContent build() {
			return content;
		}
	}
}
