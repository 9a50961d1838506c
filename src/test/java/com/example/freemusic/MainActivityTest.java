/*
 * Checks tab switching by looking at the fragment in R.id.container. The first launch shows
 * HomeFragment, and each button press, once the main looper runs its commit, leaves that button's
 * fragment there.
 */
package com.example.freemusic;

import static org.junit.Assert.assertTrue;

import com.example.freemusic.fragment.HomeFragment;
import com.example.freemusic.nav_fragments.FragmentLibrary;
import com.example.freemusic.nav_fragments.FragmentTrending;

import org.junit.Test;

public class MainActivityTest extends AppHarness {

    @Test
    public void startsOnHomeAndTabsSwitch() {
        MainActivity activity = start();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeFragment);
        click(activity, R.id.btnTrending);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FragmentTrending);
        click(activity, R.id.btnLibrary);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FragmentLibrary);
        // Returning to Home shows a HomeFragment again, built anew by the button's listener.
        click(activity, R.id.btnHome);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeFragment);
    }
}
