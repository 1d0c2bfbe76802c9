/*
 * Hosts the generator screen: one MainActivityFragment fills the content view, added only on a
 * fresh start.
 */
package com.torraro.joe.billionaireclub;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //The fragment manager restores the fragment itself after a recreation.
        if (savedInstanceState == null) {
            // Adding it again after a recreation would stack a duplicate fragment.
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MainActivityFragment()).commit();
        }
    }
}
