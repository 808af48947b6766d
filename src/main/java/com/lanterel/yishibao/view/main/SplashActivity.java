/*
 * Starts LauncherActivity and finishes at once, so the splash screen does not remain on the back
 * stack.
 */
package com.lanterel.yishibao.view.main;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LauncherActivity.start(this);
        finish();
    }

}
