/*
 * Drives MusicPlayer straight from hand-made intents, without the main screen. Each track's source
 * is registered as playable first so the shadow player can prepare it. Assertions read the player
 * made last and the title label. The tests cover the play button toggle, moving through the static
 * list that origin selects, and release on destroy.
 */
package com.example.freemusic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.example.freemusic.models.TrackOffline;
import com.example.freemusic.models.TrackOnline;
import com.example.freemusic.nav_fragments.FragmentLibrary;
import com.example.freemusic.nav_fragments.FragmentTrending;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.Arrays;

public class MusicPlayerTest extends AppHarness {

    /**
     * Registers a local URL for the name and builds a track whose title is the name and whose
     * shown artist is "Artist " followed by the name.
     */
    static TrackOnline online(String name) {
        playable("http://127.0.0.1/" + name + ".mp3");
        return new TrackOnline(name, name, "http://127.0.0.1/" + name + ".mp3", "", "Artist " + name, "1:00");
    }

    /**
     * The track is cast to Parcelable so putExtra stores it as a parcelable extra, which
     * MusicPlayer reads back.
     */
    static Intent intent(String cat, String extra, Object track, int pos, String origin) {
        return new Intent().putExtra("cat", cat).putExtra(extra, (android.os.Parcelable) track)
                .putExtra("pos", pos).putExtra("origin", origin);
    }

    static void press(MusicPlayer activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String title(MusicPlayer activity) {
        return ((TextView) activity.findViewById(R.id.playerTitle)).getText().toString();
    }

    @Test
    public void pauseAndResume() {
        // After play idles the looper, the track has already started, so the first press pauses it
        // and the second resumes it.
        MusicPlayer activity = play(intent("online", "listOnline", online("a"), 0, "top"));
        assertEquals("Artist a", ((TextView) activity.findViewById(R.id.playerArtist)).getText().toString());
        press(activity, R.id.btnPlay);
        assertEquals(ShadowMediaPlayer.State.PAUSED, player.getState());
        press(activity, R.id.btnPlay);
        assertPlaying("http://127.0.0.1/a.mp3");
    }

    @Test
    public void nextAndPreviousFollowTheOriginList() {
        FragmentTrending.listOnlineTop = new ArrayList<>(Arrays.asList(online("a"), online("b")));
        MusicPlayer activity = play(intent("online", "listOnline", FragmentTrending.listOnlineTop.get(0), 0, "top"));
        // Trace on a two-track list from pos 0: prev would reach -1 and is ignored, next goes to
        // b, a second next would reach 2 and is ignored, and prev returns to a. Each accepted move
        // makes a new player, which player then refers to.
        press(activity, R.id.btnPrev);
        assertPlaying("http://127.0.0.1/a.mp3");
        press(activity, R.id.btnNext);
        assertPlaying("http://127.0.0.1/b.mp3");
        assertEquals("b", title(activity));
        press(activity, R.id.btnNext);
        assertPlaying("http://127.0.0.1/b.mp3");
        press(activity, R.id.btnPrev);
        assertPlaying("http://127.0.0.1/a.mp3");

        playable("/sdcard/x.mp3");
        playable("/sdcard/y.ogg");
        FragmentLibrary.listSongs = new ArrayList<>(Arrays.asList(new TrackOffline("x", "/sdcard/x.mp3"), new TrackOffline("y", "/sdcard/y.ogg")));
        // Origin "songs" starts at pos 1 in listSongs, so prev plays the first offline track.
        activity = play(intent("library", "listOffline", FragmentLibrary.listSongs.get(1), 1, "songs"));
        press(activity, R.id.btnPrev);
        assertPlaying("/sdcard/x.mp3");
        assertEquals("x", title(activity));
    }

    @Test
    public void releasesThePlayerWhenClosed() {
        ActivityController<MusicPlayer> controller = Robolectric.buildActivity(MusicPlayer.class,
                intent("online", "listOnline", online("a"), 0, "top")).setup();
        // Destroying the activity releases its player, which the shadow records as END.
        controller.destroy();
        assertEquals(ShadowMediaPlayer.State.END, player.getState());
    }
}
