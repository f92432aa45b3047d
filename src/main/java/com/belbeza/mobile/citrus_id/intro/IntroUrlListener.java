/*
 * Turns "action:" URLs from the intro pages into key launches. handleActionUrl parses the action
 * name, and LucidPlayer looks up the key by that name. An InitKeyTask then runs on the key, and
 * MainActivity opens only when that task reports success. Unknown actions, missing keys and failed
 * tasks are only logged or ignored.
 */
package com.belbeza.mobile.citrus_id.intro;

import android.content.Context;
import android.content.Intent;

import com.belbeza.lucid.mobile.LucidPlayer;
import com.belbeza.lucid.mobile.LucidPlayerConfig;
import com.belbeza.lucid.mobile.app.helpers.IntentHelper;
import com.belbeza.lucid.mobile.app.listener.TaskListener;
import com.belbeza.lucid.mobile.app.model.keys.Key;
import com.belbeza.lucid.mobile.app.tasks.InitKeyTask;
import com.belbeza.lucid.mobile.app.ui.MainActivity;

import timber.log.Timber;

public class IntroUrlListener {

    public static boolean handleActionUrl(Context context, String url) {
        Timber.d("handleActionUrl, url: " + url);

        // check if valid for actionUrl
        final String actionProtocolPrefix = "action:";
        // Any URL with this prefix counts as handled, unrecognized actions included, so the
        // WebView never tries to load it; other URLs return false.
        if (url.startsWith(actionProtocolPrefix)) {
            String actionName = url.substring(actionProtocolPrefix.length());

            // The exact match is tested first. action:startKey uses key main,
            // action:startKey:intro2 uses intro2, and action:startKeyX is logged as unrecognized.
            if (actionName.equals("startKey")) {
                // start default key
                final String keyName = "main";
                startKeyWithName(context, keyName);

            } else if (actionName.startsWith("startKey:")) {
                // pull out key name
                String keyName = actionName.substring("startKey:".length());
                startKeyWithName(context, keyName);

            } else {
                // unknown actionName
                Timber.w("unrecognized actionName: " + actionName);
            }

            return true;  // handled action url
        }

        return false;
    }

    private static void startKeyWithName(final Context context, final String keyName) {
        Timber.d("startKeyWithName: %s", keyName);

        Key k = LucidPlayer.getInstance().getKeyByName(keyName);
        // getKeyByName can return null for an unknown name; in that case nothing is started.
        if (k != null) {
            startKey(context, k);
        } else {
            Timber.w("null key for name: %s", keyName);
        }
    }

    private static void startKey(final Context context, Key key) {

        Timber.d("startKey: %s", key);

        // initialize key
        InitKeyTask task = new InitKeyTask(context);
        // The result arrives through this listener once the task finishes; on failure nothing
        // further happens.
        task.setTaskListener(new TaskListener() {
            @Override
            public void onTaskResult(boolean success) {
                if (success) {
                    startMainActivity(context);
                }
            }
        });
        task.execute(key);
    }

    private static void startMainActivity(final Context context) {
        Timber.d("startMainActivity...");

        Intent i = new Intent(context, MainActivity.class);
        // The welcome flag is read from LucidPlayerConfig at launch time, while _on_start is
        // always true on this path.
        i.putExtra("_welcome_on_start", LucidPlayerConfig.showWelcomeMessage());
        i.putExtra("_on_start", true);
        IntentHelper.startIntentFromMain(context, i);
    }

}
