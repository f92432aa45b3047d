/*
 * Starts an activity from any kind of context.
 */
package com.belbeza.lucid.mobile.app.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class IntentHelper {

    /**
     * Starts the intent from the context, in a new task when the context is not an Activity.
     */
    public static void startIntentFromMain(Context context, Intent intent) {
        // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity context
        // such as the application. The flag is added to the caller's own intent object.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
