/*
 * Finds the launcher activity through the package manager instead of naming it, so it follows
 * whichever activity the manifest marks as launcher. It asserts nothing and only prints.
 */
package com.belbeza.mobile.citrus_id;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: runs the app in its host, Android as Robolectric gives it (which creates App from
 * the manifest), launches the launcher activity and prints what its screen shows. Its name is
 * outside surefire's test patterns; run it with `mvn -q test -Dtest=Start`.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Null when the manifest has no launcher activity, and the next step then throws.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class name is loaded by reflection and checked to be an Activity. setup() then takes
        // it through create, start and resume.
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class),
                launch).setup().get();
        // The launcher must use a layout whose fragment_container holds the fragment's WebView as
        // its first child.
        ViewGroup container = activity.findViewById(R.id.fragment_container);
        WebView webView = (WebView) container.getChildAt(0);

        System.out.println("screen: " + activity.getClass().getSimpleName());
        System.out.println("title: " + activity.getTitle());
        // The url that the shadow recorded, that is, the asset page loaded at start.
        System.out.println("page loaded: " + shadowOf(webView).getLastLoadedUrl());
    }
}
