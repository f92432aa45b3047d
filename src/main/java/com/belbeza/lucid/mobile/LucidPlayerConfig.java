/*
 * Reads the welcome switch through LucidPlayer.getInstance(), so it works only after the
 * application's onCreate has run.
 */
package com.belbeza.lucid.mobile;

/**
 * Player settings, read from the library's resources so that an app may override them.
 */
public class LucidPlayerConfig {

    public static boolean showWelcomeMessage() {
        return LucidPlayer.getInstance().getResources().getBoolean(R.bool.show_welcome_message);
    }
}
