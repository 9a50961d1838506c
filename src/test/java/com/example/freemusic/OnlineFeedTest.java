/*
 * Exercises the online feed end to end against the catalogue served by the harness. The Home grid
 * and the Trending list must show its three tracks with their artwork, and a tap must build the
 * MusicPlayer intent for the tapped row. Other tests cover the no-network screen, the rate
 * button's choice between a store link and a web link, and a reloaded Trending view that must not
 * list tracks twice.
 */
package com.example.freemusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.freemusic.models.TrackOnline;
import com.example.freemusic.nav_fragments.FragmentTrending;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics make decoded bitmaps hold real pixels, which artwork reads.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OnlineFeedTest extends AppHarness {

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The centre pixel of the artwork that Glide put into the row's image. */
    static int artwork(View row) throws Exception {
        final ImageView image = row.findViewById(R.id.onlineImg);
        waitFor(() -> image.getDrawable() != null);
        return ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(4, 4);
    }

    /**
     * The default of -1 means a missing pos fails the check for any real index.
     */
    static void assertOpensPlayer(Intent intent, String title, int pos) {
        assertEquals(MusicPlayer.class.getName(), intent.getComponent().getClassName());
        assertEquals("online", intent.getStringExtra("cat"));
        assertEquals("top", intent.getStringExtra("origin"));
        assertEquals(pos, intent.getIntExtra("pos", -1));
        assertEquals(title, intent.<TrackOnline>getParcelableExtra("listOnline").getTrackTitle());
    }

    @Test
    public void homeGridShowsFeedAndTapOpensPlayer() throws Exception {
        MainActivity activity = start();
        RecyclerView grid = activity.findViewById(R.id.recViewMusic);
        // Taps the middle one of three rows; the titles read afterwards confirm the order in which
        // the rows are shown.
        tap(grid, 3, 1);
        assertEquals("Morning Light", text(grid.getChildAt(0), R.id.title_online));
        assertEquals("Night Drive", text(grid.getChildAt(2), R.id.title_online));
        // Compares the first row's image with the expected colour value for that track's artwork.
        assertEquals(0xFFE53935, artwork(grid.getChildAt(0)));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertOpensPlayer(intent, "City Rain", 1);
        String url = intent.<TrackOnline>getParcelableExtra("listOnline").getTrackUrl();
        playable(url);
        // The URL carried in the intent is registered as playable, then the player is started from
        // that same intent and must be playing it.
        play(intent);
        assertPlaying(url);
    }

    @Test
    public void homeWithoutNetworkShowsMessage() {
        Context context = RuntimeEnvironment.getApplication();
        // With no active network, Home shows the message layout and hides the scroll view.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MainActivity activity = start();
        assertEquals(activity.getString(R.string.no_internet), ((TextView) activity.findViewById(R.id.tv_noitem)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.coordinator_lyt).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.scrollView).getVisibility());
    }

    @Test
    public void rateOpensStoreOrElseWebLink() {
        Application app = RuntimeEnvironment.getApplication();
        // With activity checking on, starting an intent that nothing resolves fails, so only
        // intents with a registered handler can be started.
        shadowOf(app).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        Uri web = Uri.parse("http://play.google.com/store/apps/details?id=com.example.freemusic");
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
        MainActivity activity = start();
        // Only the web URL resolves at this point, so the rate button falls back to it.
        click(activity, R.id.viewRate);
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getData());

        Uri market = Uri.parse("market://details?id=com.example.freemusic");
        // Once market links resolve too, the store intent is chosen, and the assertNull shows that
        // no web intent was started after it.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, market), browser);
        click(activity, R.id.viewRate);
        assertEquals(market, shadowOf(activity).getNextStartedActivity().getData());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void trendingShowsRowsAndTapOpensPlayer() throws Exception {
        MainActivity activity = start();
        click(activity, R.id.btnTrending);
        RecyclerView list = activity.findViewById(R.id.recView);
        // Trending taps row 2 and expects pos 2, the row's index in the list.
        tap(list, 3, 2);
        View row = list.getChildAt(1);
        assertEquals("City Rain", text(row, R.id.title_online));
        assertEquals("Demo Band", text(row, R.id.title_artist));
        assertEquals("2:47", text(row, R.id.title_duration));
        assertEquals(0xFF43A047, artwork(row));
        assertOpensPlayer(shadowOf(activity).getNextStartedActivity(), "Night Drive", 2);
    }

    @Test
    public void recreatedTrendingViewLoadsEachTrackOnce() throws Exception {
        MainActivity activity = start();
        // Home's load fills listOnlineTop with three tracks first, so the 0 checked below shows
        // the list was emptied before the new loads' results arrived.
        waitFor(() -> FragmentTrending.listOnlineTop.size() == 3);
        loadTwiceInOneFragment(activity, R.id.btnTrending);
        // The adapter's list is left alone until the tracks reach the main thread.
        assertEquals(0, FragmentTrending.listOnlineTop.size());
        shadowOf(Looper.getMainLooper()).idle();
        // Two loads of three tracks end with 3 items, not 6.
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.recView)).getAdapter().getItemCount());
    }
}
