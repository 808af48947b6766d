/*
 * Hosts a single fragment on its own page: start() stores the fragment's class name in the
 * "FRAGMENT" extra, and onCreate instantiates that class through the fragment factory and adds it
 * to the content view.
 */
package com.lanterel.yishibao.view.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

/**
 * 单独打开一个页面（货源、秀、厂商）
 */
public class FragmentHostActivity extends AppCompatActivity {

    public static void start(Context context, Class<? extends Fragment> fragment) {
        context.startActivity(new Intent(context, FragmentHostActivity.class).putExtra("FRAGMENT", fragment.getName()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is added only on first creation; after recreation the fragment manager
        // restores the earlier fragment itself, so adding again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, getSupportFragmentManager()
                    .getFragmentFactory().instantiate(getClassLoader(), getIntent().getStringExtra("FRAGMENT"))).commit();
        }
    }
}
