// Stand-in for the Facebook SDK (served only with support libraries no reachable registry holds):
// only what this app calls.
package com.facebook;

public class FacebookException extends RuntimeException {
	public FacebookException(String message) {
		super(message);
	}
}
