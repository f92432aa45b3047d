/*
 * Reports screens to Firebase Analytics through one instance shared by the whole process.
 */
package com.belbeza.mobile.analytics;

import android.app.Activity;
import android.content.Context;

import com.belbeza.lucid.mobile.app.analytics.AnalyticsWrapper;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Hands the player's screens to Firebase Analytics.
 */
public class FirebaseAnalyticsWrapper implements AnalyticsWrapper {

    /**
     * One wrapper per process: calls after the first ignore their context argument.
     */
    private static FirebaseAnalyticsWrapper sInstance;

    private final Context mContext;

    private FirebaseAnalyticsWrapper(Context context) {
        mContext = context;
    }

    public static synchronized FirebaseAnalyticsWrapper instance(Context context) {
        if (sInstance == null) {
            // The application context is kept, not the caller's, so an Activity passed in is not
            // held after it ends.
            sInstance = new FirebaseAnalyticsWrapper(context.getApplicationContext());
        }
        return sInstance;
    }

    @Override
    public void setCurrentScreen(Activity activity, String screenName) {
        // A null class override lets Firebase use the activity's class name.
        FirebaseAnalytics.getInstance(mContext).setCurrentScreen(activity, screenName, null);
    }
}
