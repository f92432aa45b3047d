/*
 * The page's asset path travels in the arguments Bundle that newInstance builds, so the fragment
 * can be recreated without losing it. Each event is forwarded only when the host activity
 * implements the matching listener. A back press steps back through the WebView's history.
 */
package com.belbeza.lucid.mobile.app.ui.webview;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belbeza.lucid.mobile.app.listener.BackButtonPressedListener;
import com.belbeza.lucid.mobile.app.listener.WebViewPageListener;
import com.belbeza.lucid.mobile.app.listener.WebViewUrlListener;

/**
 * Shows one asset page in a WebView, and hands its url and page events to the activity where it
 * listens for them.
 */
public class WebViewFragment extends Fragment implements BackButtonPressedListener {

    private static final String ARG_CONTENT_PATH = "content_path";

    private WebView mWebView;

    /**
     * Use this instead of the constructor, because the system keeps a fragment's arguments across
     * recreation but not its fields.
     */
    public static WebViewFragment newInstance(String contentPath) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CONTENT_PATH, contentPath);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A new WebView is made on every view creation, so each one loads the page again from the
        // start.
        mWebView = new WebView(getActivity());
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // getActivity() is read on every event, so the listener is whichever activity
                // hosts the fragment at that moment. Returning true stops the WebView from loading
                // the url; with no listener, the WebView loads it.
                return getActivity() instanceof WebViewUrlListener
                        && ((WebViewUrlListener) getActivity()).shouldInterceptUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Without a WebViewPageListener host, the event is dropped.
                if (getActivity() instanceof WebViewPageListener) {
                    ((WebViewPageListener) getActivity()).onPageLoadStarted(view, url, favicon);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (getActivity() instanceof WebViewPageListener) {
                    ((WebViewPageListener) getActivity()).onPageLoadFinished(view, url);
                }
            }
        });
        mWebView.loadUrl("file:///android_asset/" + getArguments().getString(ARG_CONTENT_PATH));
        return mWebView;
    }

    /**
     * Null until onCreateView has run.
     */
    public WebView getWebView() {
        return mWebView;
    }

    @Override
    public boolean onBackButtonPressed() {
        // The null check covers a press that comes before the view exists. Returning false tells
        // the caller to handle the press itself.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }
}
