/*
 * Tells whether an asset path opens, for checks such as InitKeyTask's.
 */
package com.belbeza.lucid.mobile.app.utils;

import com.belbeza.lucid.mobile.LucidPlayer;

import java.io.IOException;
import java.io.InputStream;

public class AssetsUtils {

    /**
     * True when the path names an asset file that opens.
     */
    public static boolean isAssetPathValid(String path) {
        // Opening the stream is the test, and try-with-resources closes it at once. A path that
        // does not open throws IOException, which gives false.
        try (InputStream in = LucidPlayer.getInstance().getAssets().open(path)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
