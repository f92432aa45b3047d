/*
 * Shows one intro content page in a WebViewFragment, with the asset path and an optional
 * action-bar title passed in as the "_content_path" and "_title" extras. The fragment reports page
 * starts and finishes back here; those callbacks copy the web page title into the action bar and,
 * when analytics is on, log the page as a screen. URLs starting with "action:" go to
 * IntroUrlListener. Both the Up button and system back first offer the event to the fragment so it
 * can navigate within the page before the activity closes. After the first load, every resume
 * reloads the page to drop link focus.
 */
package com.belbeza.mobile.citrus_id.intro;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.webkit.WebView;

import com.belbeza.lucid.mobile.LucidPlayer;
import com.belbeza.lucid.mobile.app.analytics.Analytics;
import com.belbeza.lucid.mobile.app.listener.BackButtonPressedListener;
import com.belbeza.lucid.mobile.app.listener.WebViewPageListener;
import com.belbeza.lucid.mobile.app.listener.WebViewUrlListener;
import com.belbeza.lucid.mobile.app.ui.webview.WebViewFragment;
import com.belbeza.lucid.mobile.core.utils.StringUtils;
import com.belbeza.mobile.citrus_id.R;

import timber.log.Timber;

public class IntroContentActivity extends AppCompatActivity implements
        WebViewUrlListener, WebViewPageListener {

    // reload the page on resume to clear link focus
    private final boolean mClearFocus = true;
    private final boolean mBackNavigationEnabled = true;  // set true to enable
    private final boolean mDisplayPageTitles = true;      // set true to override page titles

    private String mContentPath;
    private String mTitle;
    private boolean mPageLoaded; // whether page loaded at least once

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.intro_content);

        Intent i = getIntent();
        mContentPath = i.getStringExtra("_content_path");

        // Runs only on a fresh start; after recreation the FragmentManager restores the existing
        // fragment, and adding another would stack a second WebView in the container.
        if (savedInstanceState == null) {

            WebViewFragment fragment = WebViewFragment.newInstance(mContentPath);
            FragmentManager m = getSupportFragmentManager();
            FragmentTransaction t = m.beginTransaction();

            t.add(R.id.fragment_container, fragment);
            t.commit();
        }

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        // A blank or missing title leaves the default activity title. IntroHomeActivity passes an
        // empty title, so for its pages the heading comes from the web page instead.
        mTitle = getIntent().getStringExtra("_title");
        if (StringUtils.isNotBlank(mTitle)) {
            actionBar.setTitle(mTitle);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // mPageLoaded is still false on the first resume after onCreate, so the initial load is
        // not repeated; it becomes true in onPageLoadFinished.
        if (mPageLoaded && mClearFocus) {
            WebViewFragment wvf = getWebViewFragment();
            if (wvf != null) {
                // clear focus
                Timber.d("reloading page to clear focus...");
                wvf.getWebView().reload();
            }
        }

        Analytics.enabled();
    }

    @Override
    public void setTitle(CharSequence title) {
        // Blank titles still reach the base class but are kept off the action bar, so a page with
        // no title leaves the previous heading showing.
        super.setTitle(title);

        if (StringUtils.isNotBlank(title)) {
            getSupportActionBar().setTitle(title);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        Timber.d("onOptionsItemSelected, itemId: " + id);
        // Up acts like back. If the fragment consumes it, the activity stays open; otherwise the
        // activity finishes. Either way the event is reported as handled.
        if (id == android.R.id.home) {
            if (mBackNavigationEnabled) {
                if (doBackNavigation()) {
                    return true;
                }
            }
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {

        // Uses the same fragment-first order as the Up button, but an unconsumed press falls
        // through to the default back handling instead of an explicit finish.
        if (mBackNavigationEnabled) {
            if (doBackNavigation()) {
                // doBackNavigation returns true if event consumed...
                return;
            }
        }

        super.onBackPressed();
    }

    @Override
    public boolean shouldInterceptUrlLoading(WebView wv, String url) {

        Timber.d("shouldInterceptUrlLoading, url: " + url);

        // Only "action:" links are intercepted, and handleActionUrl returns true for them, so they
        // are never loaded as pages. Every other URL returns false and is left to the fragment.
        if (url.startsWith("action:")) {
            return IntroUrlListener.handleActionUrl(this, url);
        }

        return false;
    }

    @Override
    public void onPageLoadFinished(WebView wv, String url) {

        Timber.d("onPageFinished, url: " + url);
        // Set before the title and analytics work, so the next onResume will reload the page.
        mPageLoaded = true;

        if (mDisplayPageTitles) {
            String title = wv.getTitle();
            this.setTitle(title);
        }

        if (Analytics.enabled()) {
            String contentPath = url;
            String fileProtocolPrefix = "file:///android_asset/";
            // remove content path prefix if found
            if (contentPath.startsWith(fileProtocolPrefix)) {
                contentPath = contentPath.substring(fileProtocolPrefix.length());
            }
            // set content path as screen name
            String screenName = String.format("/content/%s", contentPath);

            // log screen
            LucidPlayer.getInstance().getAnalytics().setCurrentScreen(this, screenName);
        }
    }

    @Override
    public void onPageLoadStarted(WebView wv, String url, Bitmap favicon) {
        Timber.d("onPageStarted, url: " + url);

        // Runs at load start so the heading follows the new page; if the WebView has no title yet,
        // setTitle ignores the blank and the old heading remains.
        if (mDisplayPageTitles) {
            // reset title
            String title = wv.getTitle();
            this.setTitle(title);
        }
    }

    /**
     * Returns null while no fragment is in the container; the cast relies on the container only
     * ever holding a WebViewFragment.
     */
    private WebViewFragment getWebViewFragment() {
        FragmentManager m = getSupportFragmentManager();
        return (WebViewFragment) m.findFragmentById(R.id.fragment_container);
    }

    /**
     * Returns true only when the fragment in the container implements BackButtonPressedListener
     * and reports that it handled the press; any other fragment, or no fragment, gives false.
     */
    private boolean doBackNavigation() {
        boolean overrideBackButton = false;

        FragmentManager manager = getSupportFragmentManager();
        Fragment currentFragment = manager.findFragmentById(R.id.fragment_container);
        if (currentFragment instanceof BackButtonPressedListener) {
            overrideBackButton = ((BackButtonPressedListener) currentFragment).onBackButtonPressed();
        }

        return overrideBackButton;
    }

}
