// Stand-in for TalkingData's analytics SDK (not served by a reachable registry): an event is
// written to the log instead of being sent.
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

public class TCAgent {
	public static void onEvent(Context context, String eventId, String label) {
		Log.i("TCAgent", "event " + eventId + " label " + label);
	}
}
