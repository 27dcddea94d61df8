// Stand-in for the Facebook SDK (served only with support libraries no reachable registry holds):
// a link with its title, description and image.
package com.facebook.share.model;

import android.content.Intent;
import android.net.Uri;

public class ShareLinkContent extends ShareContent {
	private String contentTitle;
	private String contentDescription;
	private Uri contentUrl;
	private Uri imageUrl;

	@Override
	public void putInto(Intent intent) {
		intent.putExtra("title", contentTitle).putExtra("description", contentDescription)
				.putExtra("link", contentUrl).putExtra("image", imageUrl);
	}

	public static class Builder {
		private final ShareLinkContent content = new ShareLinkContent();

		public Builder setContentTitle(String contentTitle) {
			content.contentTitle = contentTitle;
			return this;
		}

		public Builder setContentDescription(String contentDescription) {
			content.contentDescription = contentDescription;
			return this;
		}

		public Builder setContentUrl(Uri contentUrl) {
			content.contentUrl = contentUrl;
			return this;
		}

		public Builder setImageUrl(Uri imageUrl) {
			content.imageUrl = imageUrl;
			return this;
		}

		/**
		 * Returns the builder's one instance, which later setters still change; the Facebook SDK's
		 * build makes a new object.
		 */
		public ShareLinkContent build() {
			return content;
		}
	}
}
