/*
 * Runs the app start and the intro screens under Robolectric. WebViews are read through their
 * shadows, and analytics through the log lines the FirebaseAnalytics stub writes. It checks page
 * loads, screen logging on resume, link handling and back navigation in App, IntroHomeActivity and
 * IntroContentActivity.
 */
package com.belbeza.mobile.citrus_id;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belbeza.lucid.mobile.LucidPlayer;
import com.belbeza.mobile.citrus_id.intro.IntroContentActivity;
import com.belbeza.mobile.citrus_id.intro.IntroHomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLog;

import timber.log.Timber;

@RunWith(RobolectricTestRunner.class)
public class IntroTest {

    /** Each test's App plants its own tree, into a forest that outlives it. */
    @After
    public void uprootTrees() {
        // Without this, trees planted in earlier tests would also log, and the counts from logged
        // would grow with every test.
        Timber.uprootAll();
    }

    static WebView webView(Activity activity) {
        // WebViewFragment's view is the WebView itself, so the container's first child is that
        // WebView.
        return (WebView) ((ViewGroup) activity.findViewById(R.id.fragment_container)).getChildAt(0);
    }

    private static long screensLogged(String screenName) {
        // Matches lines such as "screen /home (IntroHomeActivity)". The space after the name keeps
        // /home from also matching a longer screen name that starts the same way.
        return ShadowLog.getLogsForTag("FirebaseAnalytics").stream()
                .filter(item -> item.msg.startsWith("screen " + screenName + " ")).count();
    }

    private static long logged(int type, String msg) {
        // ShadowLog records only android.util.Log calls, so a line that a tree dropped never shows
        // up here.
        return ShadowLog.getLogs().stream().filter(item -> item.type == type && msg.equals(item.msg)).count();
    }

    @Test
    public void appStartPlantsReleaseTreeAndHandsOutAnalytics() {
        LucidPlayer player = LucidPlayer.getInstance();
        // Robolectric creates the manifest's application before the test, and its onCreate sets
        // the instance.
        assertTrue(player instanceof App);
        // The same object comes back twice, so the app hands out one shared wrapper rather than a
        // new one per call.
        assertSame(player.getAnalytics(), player.getAnalytics());

        Timber.d("debug line");
        Timber.w("warning line");
        // DEBUG is dropped and WARN reaches the log exactly once, which is what ReleaseTree's
        // filter gives.
        assertEquals(0, logged(Log.DEBUG, "debug line"));
        assertEquals(1, logged(Log.WARN, "warning line"));
    }

    @Test
    public void homeShowsIntroPageAndLogsHomeOnEachResume() {
        ActivityController<IntroHomeActivity> home = Robolectric.buildActivity(
                IntroHomeActivity.class, new Intent().putExtra("_content_path", " ")).setup();
        WebView wv = webView(home.get());
        assertEquals("file:///android_asset/intro/index.html", shadowOf(wv).getLastLoadedUrl());
        // setup() resumes the activity once, which gives one /home line.
        assertEquals(1, screensLogged("/home"));

        // The page is marked finished before the pause and resume. That resume logs /home a second
        // time and reloads the WebView once.
        shadowOf(wv).getWebViewClient().onPageFinished(wv, shadowOf(wv).getLastLoadedUrl());
        home.pause().resume();
        assertEquals(2, screensLogged("/home"));
        assertEquals(1, shadowOf(wv).getReloadInvocations());
    }

    @Test
    public void assetLinkOpensContentPageAndMissingPageOnlyLogs() {
        IntroHomeActivity home = Robolectric.setupActivity(IntroHomeActivity.class);
        WebView wv = webView(home);
        WebViewClient client = shadowOf(wv).getWebViewClient();

        assertTrue(client.shouldOverrideUrlLoading(wv, "file:///android_asset/intro/about.html"));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(IntroContentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("intro/about.html", next.getStringExtra("_content_path"));
        assertEquals("", next.getStringExtra("_title"));

        // A missing asset is still intercepted, so the WebView does not load it, yet no activity
        // starts. An https url is left to the WebView.
        assertTrue(client.shouldOverrideUrlLoading(wv, "file:///android_asset/intro/none.html"));
        assertFalse(client.shouldOverrideUrlLoading(wv, "https://example.org/"));
        // getNextStartedActivity removes what it returns, so null here means the last two urls
        // started nothing.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void contentPageTakesTitlesLogsScreenAndStepsBackBeforeFinishing() {
        IntroContentActivity content = Robolectric.buildActivity(IntroContentActivity.class,
                new Intent().putExtra("_content_path", "intro/about.html").putExtra("_title", "About"))
                .setup().get();
        // The _title extra is shown in the action bar until the page finishes loading.
        assertEquals("About", content.getSupportActionBar().getTitle());

        WebView wv = webView(content);
        String url = shadowOf(wv).getLastLoadedUrl();
        assertEquals("file:///android_asset/intro/about.html", url);
        shadowOf(wv).getWebViewClient().onPageFinished(wv, url);
        // After the load, the page's title replaces the extra, and the screen is logged as
        // /content/ followed by the asset path.
        assertEquals(wv.getTitle(), content.getSupportActionBar().getTitle());
        assertEquals(1, screensLogged("/content/intro/about.html"));

        shadowOf(wv).setCanGoBack(true);
        // With history, a back press steps the WebView back and the activity stays open. Without
        // history, the home button finishes the activity.
        content.onBackPressed();
        assertEquals(1, shadowOf(wv).getGoBackInvocations());
        assertFalse(content.isFinishing());

        shadowOf(wv).setCanGoBack(false);
        content.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(content.isFinishing());
    }
}
