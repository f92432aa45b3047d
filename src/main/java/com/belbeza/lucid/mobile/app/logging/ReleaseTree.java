/*
 * A Timber tree that writes only warnings and worse to the Android log.
 */
package com.belbeza.lucid.mobile.app.logging;

import android.util.Log;

import timber.log.Timber;

/**
 * The tree for release builds: warnings and errors go to the log, lower priorities are dropped.
 */
public class ReleaseTree extends Timber.Tree {

    @Override
    protected boolean isLoggable(int priority) {
        // Timber calls log only when this returns true, so WARN, ERROR and ASSERT pass and DEBUG
        // is dropped.
        return priority >= Log.WARN;
    }

    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        // Timber has already appended any throwable's stack trace to message, so t is not written
        // separately.
        Log.println(priority, tag, message);
    }
}
