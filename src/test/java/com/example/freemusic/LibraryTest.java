/*
 * Checks the Library tab's scan of external storage through the UI. Files are made under
 * Environment.getExternalStorageDirectory, the tab is opened, and once loading ends the tests
 * inspect the list rows, the no-song message and the spinner. The last test follows a row tap
 * through the intent it builds and into MusicPlayer.
 */
package com.example.freemusic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.freemusic.models.TrackOffline;
import com.example.freemusic.nav_fragments.FragmentLibrary;

import org.junit.Test;

import java.io.File;
import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

public class LibraryTest extends AppHarness {

    /**
     * Makes the parent folders, then an empty file at the path, and registers it with the media
     * player shadow. The file therefore shows up in the scan and can also be prepared later.
     */
    static File audio(String path) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        file.createNewFile();
        playable(file.getPath());
        return file;
    }

    static MainActivity openLibrary() throws Exception {
        final MainActivity activity = start();
        click(activity, R.id.btnLibrary);
        // Loading counts as finished once the playprogress spinner is hidden.
        waitFor(() -> activity.findViewById(R.id.playprogress).getVisibility() == View.GONE);
        return activity;
    }

    @Test
    public void listsAudioFilesOnly() throws Exception {
        audio("Music/first.mp3");
        audio("Music/Album/second.ogg");
        audio("third.aac");
        audio(".hidden.mp3");
        audio("Music/.cache/hidden-folder.mp3");
        audio("Android/data/app.mp3");
        audio("notes.txt");
        MainActivity activity = openLibrary();
        RecyclerView list = activity.findViewById(R.id.recView);
        Set<String> titles = new TreeSet<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.title_offline)).getText().toString());
        }
        // Only the first three files are listed: names or folders starting with a dot,
        // Android/data and the text file are dropped. A .mp3 title loses its extension, while .ogg
        // and .aac titles keep theirs.
        assertEquals(new TreeSet<>(Arrays.asList("first", "second.ogg", "third.aac")), titles);
        assertEquals(View.GONE, activity.findViewById(R.id.nosong).getVisibility());
    }

    @Test
    public void recreatedViewRescansEachFileOnce() throws Exception {
        audio("first.mp3");
        audio("Music/second.ogg");
        MainActivity activity = start();
        loadTwiceInOneFragment(activity, R.id.btnLibrary);
        // The adapter's list is left alone until the results reach the main thread.
        assertEquals(0, FragmentLibrary.listSongs.size());
        shadowOf(Looper.getMainLooper()).idle();
        // Two loads of the same two files end with 2 items, not 4, so the results of the two loads
        // do not pile up.
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.recView)).getAdapter().getItemCount());
    }

    @Test
    public void noAudioShowsNoSongWithoutSpinner() throws Exception {
        audio("notes.txt");
        MainActivity activity = openLibrary();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.nosong).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.playprogress).getVisibility());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recView)).getChildCount());
    }

    @Test
    public void tapPlaysTheFile() throws Exception {
        File song = audio("song.mp3");
        MainActivity activity = openLibrary();
        tap(activity.findViewById(R.id.recView), 1, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("library", intent.getStringExtra("cat"));
        assertEquals("songs", intent.getStringExtra("origin"));
        // The tapped file travels as a parcelled TrackOffline, and MusicPlayer then plays that
        // same path.
        assertEquals(song.getPath(), intent.<TrackOffline>getParcelableExtra("listOffline").getTrackPath());
        play(intent);
        assertPlaying(song.getPath());
    }
}
