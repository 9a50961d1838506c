package com.example.freemusic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.freemusic.models.ApiRes;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import musicapi.MusicApiServer;

/**
 * Runs the app on Robolectric against the stand-in music API, serving the shipped catalogue
 * unless -Dcatalogue names another.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {
    static MusicApiServer server;
    /** The shadow of the MediaPlayer made last. */
    static ShadowMediaPlayer player;

    @BeforeClass
    public static void startServer() throws Exception {
        server = MusicApiServer.start(Paths.get(System.getProperty("catalogue", "stubs/catalogue/catalogue.txt")));
        System.setProperty("freemusic.api", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void resetState() {
        ApiRes.ads_home = "off";
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player = shadow);
    }

    /** Registers a data source with Robolectric's MediaPlayer, as a device would find it. */
    static void playable(String source) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(source), new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    static MusicPlayer play(Intent intent) {
        MusicPlayer activity = Robolectric.buildActivity(MusicPlayer.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static void assertPlaying(String source) {
        assertEquals(DataSource.toDataSource(source), player.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
    }

    static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Runs the main looper until the condition holds, as the background tasks finish. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1000 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens the tab, destroys and remakes its view on the same fragment (as the back stack does)
     * while the first load is held, then runs both loads' background work, leaving their results
     * queued for the main looper.
     */
    static void loadTwiceInOneFragment(MainActivity activity, int tabButton) {
        List<Runnable> tasks = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(tasks::add);
        click(activity, tabButton);
        FragmentManager manager = activity.getSupportFragmentManager();
        Fragment tab = manager.findFragmentById(R.id.container);
        manager.beginTransaction().detach(tab).commitNow();
        manager.beginTransaction().attach(tab).commitNow();
        for (Runnable task : tasks) task.run();
    }

    static void click(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the list to show count rows, then taps row index. */
    static void tap(final RecyclerView list, int count, int index) throws Exception {
        waitFor(() -> list.getChildCount() == count);
        View row = list.getChildAt(index);
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
