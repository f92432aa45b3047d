/*
 * Hosts the intro home page in a WebViewFragment and routes taps on its links. Asset links open in
 * IntroContentActivity, "action:" links go to IntroUrlListener, and anything else is left to the
 * fragment. The page path comes from the "_content_path" extra or, if that is blank, from the
 * intro_path string resource. As in IntroContentActivity, the page reloads on each resume after
 * its first load to clear link focus, and every resume logs "/home" as the current analytics
 * screen.
 */
package com.belbeza.mobile.citrus_id.intro;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.webkit.WebView;

import com.belbeza.lucid.mobile.LucidPlayer;
import com.belbeza.lucid.mobile.app.analytics.Analytics;
import com.belbeza.lucid.mobile.app.listener.WebViewPageListener;
import com.belbeza.lucid.mobile.app.listener.WebViewUrlListener;
import com.belbeza.lucid.mobile.app.tools.LucidActivity;
import com.belbeza.lucid.mobile.app.ui.webview.WebViewFragment;
import com.belbeza.lucid.mobile.app.utils.AssetsUtils;
import com.belbeza.lucid.mobile.core.utils.StringUtils;
import com.belbeza.mobile.citrus_id.R;

import timber.log.Timber;

public class IntroHomeActivity extends LucidActivity
        implements WebViewPageListener, WebViewUrlListener {

    // reload the page on resume to clear link focus
    private final boolean mClearFocus = true;

    private String mContentPath;
    private boolean mPageLoaded; // whether page loaded at least once

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.intro_home);

        mContentPath = getIntent().getStringExtra("_content_path");

        // isEmpty also catches whitespace-only extras, so those also fall back to the resource
        // path.
        if (StringUtils.isEmpty(mContentPath)) {
            mContentPath = getResources().getString(R.string.intro_path);
        }
        Timber.d("mContentPath: " + mContentPath);

        // Skipped on recreation because the restored FragmentManager already holds the fragment.
        if (savedInstanceState == null) {

            WebViewFragment fragment = WebViewFragment.newInstance(mContentPath);
            FragmentManager m = getSupportFragmentManager();
            FragmentTransaction t = m.beginTransaction();

            t.add(R.id.fragment_container, fragment);
            t.commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The first resume comes before any page has finished loading, so only later resumes
        // reload.
        if (mPageLoaded && mClearFocus) {
            WebViewFragment wvf = getWebViewFragment();
            if (wvf != null) {
                // clear focus
                Timber.d("reloading page to clear focus...");
                wvf.getWebView().reload();
            }
        }

        // log home screen
        if (Analytics.enabled()) {
            LucidPlayer.getInstance().getAnalytics().setCurrentScreen(this, "/home");
        }
    }

    @Override
    public void onPageLoadFinished(WebView wv, String url) {
        Timber.d("onPageFinished: %s", url);
        // Only records that a first load happened; this screen does not track titles.
        mPageLoaded = true;
    }

    @Override
    public void onPageLoadStarted(WebView wv, String url, Bitmap favicon) {
    }

    @Override
    public boolean shouldInterceptUrlLoading(WebView wv, String url) {
        Timber.d("shouldInterceptUrlLoading, url: %s", url);

        final String fileProtocolPrefix = "file:///android_asset/";
        // check if valid for intro content page
        if (url.startsWith(fileProtocolPrefix)) {
            String contentPath = url.substring(fileProtocolPrefix.length());

            if (AssetsUtils.isAssetPathValid(contentPath)) {
                // bring up IntroContentActivity to display the content path
                Intent i = new Intent(this, IntroContentActivity.class);
                i.putExtra("_content_path", contentPath);
                // An empty title makes IntroContentActivity skip its intent title and show the
                // page's own title.
                i.putExtra("_title", "");

                startActivity(i);

            } else {
                Timber.w("invalid contentPath or does not exist: " + contentPath);
            }

            return true;
        }

        // Checked after the asset test; a URL with the action prefix cannot also start with the
        // asset prefix, so the order does not change the outcome.
        if (url.startsWith("action:")) {
            return IntroUrlListener.handleActionUrl(this, url);
        }

        return false;
    }

    private WebViewFragment getWebViewFragment() {
        FragmentManager m = getSupportFragmentManager();
        return (WebViewFragment) m.findFragmentById(R.id.fragment_container);
    }

}
