/*
 * Base screen whose addFragment hands the fragment and container id to FragmentUtils along with
 * the support fragment manager.
 */
package com.peldeza.kola.base;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.peldeza.kola.util.FragmentUtils;

/**
 * Base of the app's screens.
 */
public class BaseActivity extends AppCompatActivity {

    protected void addFragment(Fragment fragment, int containerId) {
        FragmentUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, containerId);
    }
}
