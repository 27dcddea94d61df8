/*
 * Shows the config switch fragment filling the activity's content view.
 */
package com.brasanix.discuz.activity;

import android.app.Activity;
import android.os.Bundle;

import com.brasanix.discuz.module.config.fragment.ConfigSwitchFragment;

/**
 * Hosts a single component screen: here the config switch.
 */
public class PopComponentActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(android.R.id.content, new ConfigSwitchFragment()).commit();
        }
    }
}
