/*
 * Holds the one running player application: onCreate stores it in a static field that getInstance
 * hands to the rest of the code, so getInstance gives null until onCreate has run. The app
 * subclass supplies the salt, public key and license flag, and may supply analytics. getKeyByName
 * finds keys among the assets. InitKeyTask sets the current key, and MainActivity reads it to pick
 * the page it shows.
 */
package com.belbeza.lucid.mobile;

import android.app.Application;
import android.content.Context;

import com.belbeza.lucid.mobile.app.analytics.AnalyticsWrapper;
import com.belbeza.lucid.mobile.app.model.keys.Key;

import java.io.IOException;

import timber.log.Timber;

/**
 * The player's application: the app extends it, and the player reaches it through getInstance().
 */
public abstract class LucidPlayer extends Application {

    private static LucidPlayer sInstance;

    private Key mCurrentKey; // the key that InitKeyTask initialised last

    public static LucidPlayer getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
    }

    public Context getContext() {
        return getApplicationContext();
    }

    public abstract byte[] getAppSalt();

    public abstract String getAppPublicKey();

    public abstract boolean getAppNeedsLicense();

    /**
     * Null, so analytics is off, unless the app overrides it.
     */
    public AnalyticsWrapper getAnalytics() {
        return null;
    }

    /**
     * The key whose folder keys/&lt;name&gt;/ is among the assets, else null.
     */
    public Key getKeyByName(String name) {
        try {
            String[] files = getAssets().list("keys/" + name);
            // A name with no folder, or with an empty one, gives null. Only the folder's listing
            // is checked here; the start page itself is checked later by InitKeyTask.
            if (files != null && files.length > 0) {
                return new Key(name);
            }
        } catch (IOException e) {
            Timber.e(e, "cannot list keys");
        }
        return null;
    }

    public Key getCurrentKey() {
        return mCurrentKey;
    }

    public void setCurrentKey(Key key) {
        mCurrentKey = key;
    }
}
