/*
 * Application subclass that configures the shared LucidPlayer base: it supplies the app salt and
 * public key, reports that no license is needed, plants a ReleaseTree for Timber logging, and
 * hands out a Firebase-backed analytics wrapper.
 */
package com.belbeza.mobile.citrus_id;

import com.belbeza.lucid.mobile.LucidPlayer;
import com.belbeza.lucid.mobile.app.analytics.AnalyticsWrapper;
import com.belbeza.lucid.mobile.app.logging.ReleaseTree;
import com.belbeza.mobile.analytics.FirebaseAnalyticsWrapper;

import timber.log.Timber;

public class App extends LucidPlayer {

    private static final byte[] SALT = new byte[]{
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0
    };
    private static final String PUBLIC_KEY = "YOUR_LICENSE_PUBLIC_KEY";

    @Override
    public final byte[] getAppSalt() {
        return SALT;
    }

    @Override
    public final String getAppPublicKey() { return PUBLIC_KEY; }

    @Override
    public final boolean getAppNeedsLicense() {
        return false;
    }

    @Override
    public void onCreate() {
        // The base setup runs first, so any logging during super.onCreate happens before
        // ReleaseTree is planted.
        super.onCreate();

        Timber.plant(new ReleaseTree());
    }

    @Override
    public AnalyticsWrapper getAnalytics() {
        return FirebaseAnalyticsWrapper.instance(getContext());
    }

}
