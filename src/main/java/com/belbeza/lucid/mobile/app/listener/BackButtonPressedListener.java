/*
 * Lets a screen take a back press before its activity does; WebViewFragment uses it to step back
 * in its history.
 */
package com.belbeza.lucid.mobile.app.listener;

public interface BackButtonPressedListener {

    /**
     * True when the press is consumed.
     */
    boolean onBackButtonPressed();
}
