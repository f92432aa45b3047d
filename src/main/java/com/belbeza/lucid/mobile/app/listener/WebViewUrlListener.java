/*
 * An activity implements this to take urls from WebViewFragment before its WebView loads them.
 */
package com.belbeza.lucid.mobile.app.listener;

import android.webkit.WebView;

public interface WebViewUrlListener {

    /**
     * True when the url is handled here, so the WebView does not load it.
     */
    boolean shouldInterceptUrlLoading(WebView wv, String url);
}
