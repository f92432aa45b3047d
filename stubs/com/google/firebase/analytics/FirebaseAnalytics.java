package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/**
 * A plain stand-in for the Firebase Analytics service, which no registry here serves: it has only
 * the members that the app calls, and writes each screen to android.util.Log.
 */
public final class FirebaseAnalytics {

    private static FirebaseAnalytics sInstance;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new FirebaseAnalytics();
        }
        return sInstance;
    }

    public void setCurrentScreen(Activity activity, String screenName, String screenClassOverride) {
        String screenClass = screenClassOverride != null
                ? screenClassOverride : activity.getClass().getSimpleName();
        // Only writes a log line here; the real method records the screen in Firebase Analytics
        // instead.
        Log.i("FirebaseAnalytics", "screen " + screenName + " (" + screenClass + ")");
    }
}
