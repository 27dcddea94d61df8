// Stand-in for the Facebook SDK (served only with support libraries no reachable registry holds):
// only what this app calls.
package com.facebook.share;

public interface Sharer {
	/**
	 * Holds no post id, unlike the SDK's Result.
	 */
	class Result {
	}
}
