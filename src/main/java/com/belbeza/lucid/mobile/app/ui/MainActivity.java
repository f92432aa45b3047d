/*
 * Shows the current key's start page in a WebViewFragment and, on a launch, a welcome toast.
 */
package com.belbeza.lucid.mobile.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.belbeza.lucid.mobile.LucidPlayer;
import com.belbeza.lucid.mobile.R;
import com.belbeza.lucid.mobile.app.tools.LucidActivity;
import com.belbeza.lucid.mobile.app.ui.webview.WebViewFragment;

/**
 * The key screen: shows the start page of the key that InitKeyTask initialised.
 */
public class MainActivity extends LucidActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lucid_main);

        // Runs only on first creation. After a recreation the fragment manager restores the
        // fragment itself, so adding it again would stack a second one, and the toast would
        // repeat.
        if (savedInstanceState == null) {
            // A current key must already be set by InitKeyTask; with none, getCurrentKey gives
            // null and this line throws.
            String startPage = LucidPlayer.getInstance().getCurrentKey().getStartPagePath();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, WebViewFragment.newInstance(startPage))
                    .commit();

            Intent i = getIntent();
            // The toast needs both extras to be true; if either is missing or false, no toast is
            // shown.
            if (i.getBooleanExtra("_on_start", false)
                    && i.getBooleanExtra("_welcome_on_start", false)) {
                Toast.makeText(this, R.string.welcome_message, Toast.LENGTH_LONG).show();
            }
        }
    }
}
