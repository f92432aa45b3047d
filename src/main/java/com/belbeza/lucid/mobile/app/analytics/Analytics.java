/*
 * Asks the running LucidPlayer for a wrapper on every call and keeps nothing, so the answer
 * follows getAnalytics.
 */
package com.belbeza.lucid.mobile.app.analytics;

import com.belbeza.lucid.mobile.LucidPlayer;

public class Analytics {

    /**
     * True when the app hands the player an analytics wrapper.
     */
    public static boolean enabled() {
        return LucidPlayer.getInstance().getAnalytics() != null;
    }
}
