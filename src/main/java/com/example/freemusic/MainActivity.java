/*
 * Builds a single-screen tab host. After setContentView, each of the three buttons gets a listener
 * that builds a new fragment and hands it to showTab. showTab swaps that fragment into
 * R.id.container with a replace transaction. A first launch takes the same path for Home, so
 * startup and button taps both end in showTab.
 */
package com.example.freemusic;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.example.freemusic.fragment.HomeFragment;
import com.example.freemusic.nav_fragments.FragmentLibrary;
import com.example.freemusic.nav_fragments.FragmentTrending;

/**
 * Opens on the Home tab. The Home, Trending and Library buttons each put a new fragment into
 * the container.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.btnHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTab(new HomeFragment());
            }
        });
        findViewById(R.id.btnTrending).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTab(new FragmentTrending());
            }
        });
        findViewById(R.id.btnLibrary).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTab(new FragmentLibrary());
            }
        });
        // A recreated activity gets its fragment back from the saved state.
        if (savedInstanceState == null) {
            showTab(new HomeFragment());
        }
    }

    /**
     * replace removes whatever fragment the container held, so tapping the tab already shown
     * rebuilds it from scratch. commit only schedules the transaction on the main thread, which is
     * why the tests idle the main looper after each click.
     */
    private void showTab(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
