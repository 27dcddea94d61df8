// Stand-in for the Facebook SDK (served only with support libraries no reachable registry holds):
// only what this app calls.
package com.facebook;

public interface FacebookCallback<RESULT> {
	void onSuccess(RESULT result);

	void onCancel();

	void onError(FacebookException error);
}
