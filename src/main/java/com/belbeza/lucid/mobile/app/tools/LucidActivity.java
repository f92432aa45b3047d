package com.belbeza.lucid.mobile.app.tools;

import android.support.v7.app.AppCompatActivity;

/**
 * The player's base activity.
 */
public class LucidActivity extends AppCompatActivity {
}
