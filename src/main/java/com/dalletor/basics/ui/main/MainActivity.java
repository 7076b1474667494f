/*
 * Shows the main layout and puts the home tab fragment into its container.
 */
package com.dalletor.basics.ui.main;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dalletor.basics.ui.main.fragment.TabOneFragment;

import mei.camera.xinxigj.R;

/** The launcher: hosts the home screen. */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // This runs only on a fresh start; after recreation the fragment manager restores the
        // earlier fragment, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_main, TabOneFragment.newInstance()).commit();
        }
    }
}
