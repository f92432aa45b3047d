/*
 * Checks in the background that a key's start page opens and, if it does, stores the key as the
 * player's current key. Success is then reported on the main thread to the optional TaskListener.
 * The listener must be set before execute, or the result reaches no one.
 */
package com.belbeza.lucid.mobile.app.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.belbeza.lucid.mobile.LucidPlayer;
import com.belbeza.lucid.mobile.app.listener.TaskListener;
import com.belbeza.lucid.mobile.app.model.keys.Key;
import com.belbeza.lucid.mobile.app.utils.AssetsUtils;

import timber.log.Timber;

/**
 * Makes a key the player's current key, once its start page is found among the assets.
 */
public class InitKeyTask extends AsyncTask<Key, Void, Boolean> {

    private final LucidPlayer mPlayer;
    private TaskListener mTaskListener;

    public InitKeyTask(Context context) {
        // The context's application must be a LucidPlayer, or this cast throws.
        mPlayer = (LucidPlayer) context.getApplicationContext();
    }

    public void setTaskListener(TaskListener listener) {
        mTaskListener = listener;
    }

    @Override
    protected Boolean doInBackground(Key... keys) {
        // Only the first key passed to execute is used, and at least one key is required.
        Key key = keys[0];
        if (!AssetsUtils.isAssetPathValid(key.getStartPagePath())) {
            Timber.w("no start page for %s", key);
            return false;
        }
        // The key is set on the worker thread before onPostExecute runs, so the listener already
        // sees the new key. On failure, the earlier current key stays.
        mPlayer.setCurrentKey(key);
        return true;
    }

    @Override
    protected void onPostExecute(Boolean success) {
        if (mTaskListener != null) {
            mTaskListener.onTaskResult(success);
        }
    }
}
