/*
 * Checks key starting from end to end: taps on action: links on the intro pages, InitKeyTask's
 * result, and what MainActivity then shows. AsyncTasks run their background step on the calling
 * thread, and idling the main looper delivers their results, so each tap has completed before the
 * assertions that follow it.
 */
package com.belbeza.mobile.citrus_id;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.belbeza.lucid.mobile.LucidPlayer;
import com.belbeza.lucid.mobile.app.model.keys.Key;
import com.belbeza.lucid.mobile.app.tasks.InitKeyTask;
import com.belbeza.lucid.mobile.app.ui.MainActivity;
import com.belbeza.mobile.citrus_id.intro.IntroContentActivity;
import com.belbeza.mobile.citrus_id.intro.IntroHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import timber.log.Timber;

@RunWith(RobolectricTestRunner.class)
public class KeyTest {

    @Before
    public void runTasksInPlace() {
        // Running the background step in place makes it synchronous, while onPostExecute still
        // waits on the main looper, hence the idle() calls below.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void uprootTrees() {
        Timber.uprootAll();
    }

    /** Taps an action link on the activity's page; returns the activity that it started, or null. */
    private static Intent tap(Activity activity, String url) {
        WebView wv = IntroTest.webView(activity);
        // Every action: url is intercepted, even an unknown action or key, so this assertion holds
        // for every tap below.
        assertTrue(shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, url));
        // Delivers the task's posted result, so any activity start that the result triggers has
        // already happened.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startKeyLinksOpenTheirKeyOnTheKeyScreen() {
        // action:startKey with no name starts the key named main, with both start extras set.
        Intent main = tap(Robolectric.setupActivity(IntroHomeActivity.class), "action:startKey");
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("_welcome_on_start", false));
        assertTrue(main.getBooleanExtra("_on_start", false));
        assertEquals("main", LucidPlayer.getInstance().getCurrentKey().getName());

        // action:startKey:<name> picks the key by name, and it works from a content page as well
        // as from home.
        Intent pests = tap(Robolectric.buildActivity(IntroContentActivity.class,
                new Intent().putExtra("_content_path", "intro/about.html")).setup().get(),
                "action:startKey:pests");
        assertEquals(MainActivity.class.getName(), pests.getComponent().getClassName());
        assertEquals("pests", LucidPlayer.getInstance().getCurrentKey().getName());
    }

    @Test
    public void unknownKeyOrActionOpensNothing() {
        IntroHomeActivity home = Robolectric.setupActivity(IntroHomeActivity.class);
        // An unknown key name or an unknown action starts nothing and leaves the current key null.
        assertNull(tap(home, "action:startKey:nokey"));
        assertNull(tap(home, "action:fly"));
        assertNull(LucidPlayer.getInstance().getCurrentKey());
    }

    @Test
    public void keyWithoutStartPageFails() {
        // Starts as true, so a false value proves the listener ran.
        boolean[] result = {true};
        // The key nokey has no start page, so the task must fail.
        InitKeyTask task = new InitKeyTask(LucidPlayer.getInstance());
        task.setTaskListener(success -> result[0] = success);
        task.execute(new Key("nokey"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(result[0]);
        // A failed task leaves the current key as it was, here still null in the fresh app.
        assertNull(LucidPlayer.getInstance().getCurrentKey());
    }

    @Test
    public void keyScreenShowsTheKeyAndWelcomesOnlyAtTheStart() {
        Intent start = tap(Robolectric.setupActivity(IntroHomeActivity.class), "action:startKey:pests");
        MainActivity key = Robolectric.buildActivity(MainActivity.class, start).setup().get();
        assertEquals("file:///android_asset/keys/pests/index.html",
                shadowOf(IntroTest.webView(key)).getLastLoadedUrl());
        assertEquals(key.getString(com.belbeza.lucid.mobile.R.string.welcome_message),
                ShadowToast.getTextOfLatestToast());

        // putExtra changes the same intent, so this launch has _on_start false. No new toast
        // appears, and the count stays at one.
        Robolectric.buildActivity(MainActivity.class, start.putExtra("_on_start", false)).setup();
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
