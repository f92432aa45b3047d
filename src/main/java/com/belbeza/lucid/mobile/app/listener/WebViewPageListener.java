/*
 * An activity implements this to hear when WebViewFragment's page starts and finishes loading.
 */
package com.belbeza.lucid.mobile.app.listener;

import android.graphics.Bitmap;
import android.webkit.WebView;

public interface WebViewPageListener {

    void onPageLoadStarted(WebView wv, String url, Bitmap favicon);

    void onPageLoadFinished(WebView wv, String url);
}
