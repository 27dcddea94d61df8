// Stand-in for the Facebook SDK (served only with support libraries no reachable registry holds):
// hands an activity result back to the callback registered for its request code.
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import com.facebook.share.Sharer;

public class CallbackManager {
	private int requestCode = -1;
	private FacebookCallback<Sharer.Result> callback;

	public static class Factory {
		public static CallbackManager create() {
			return new CallbackManager();
		}
	}

	public void registerCallback(int requestCode, FacebookCallback<Sharer.Result> callback) {
		// Holds one callback only, where the SDK keeps one per request code.
		this.requestCode = requestCode;
		this.callback = callback;
	}

	/** RESULT_OK is a success, RESULT_CANCELED a cancel, any other code an error. */
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		if (callback == null || requestCode != this.requestCode) {
			return false;
		}
		if (resultCode == Activity.RESULT_OK) {
			callback.onSuccess(new Sharer.Result());
		} else if (resultCode == Activity.RESULT_CANCELED) {
			callback.onCancel();
		} else {
			callback.onError(new FacebookException("share failed with result " + resultCode));
		}
		return true;
	}
}
