package com.brasanix.discuz.base.dispatch;

import android.app.Activity;
import android.content.Intent;

public class ActivityDispatchHelper {
    /** Starts the app's launch activity again as a new task, with the config it runs with. */
    public static void startApp(Activity activity, long configId) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        // CLEAR_TASK with NEW_TASK ends every activity of the current task, so the app starts
        // fresh with configId.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("configId", configId);
        activity.startActivity(intent);
    }
}
