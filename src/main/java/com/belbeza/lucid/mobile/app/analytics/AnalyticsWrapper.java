/*
 * What the app implements to report each screen that an activity shows.
 */
package com.belbeza.lucid.mobile.app.analytics;

import android.app.Activity;

public interface AnalyticsWrapper {

    void setCurrentScreen(Activity activity, String screenName);
}
