/*
 * Drives one MediaPlayer for whichever track is current. onCreate shows and plays the track
 * carried in the intent, and the previous and next buttons replace it with a neighbour from a
 * static list held by the trending or library fragment. play updates the title and artist labels,
 * discards the old player and makes a new one, which starts itself once asynchronous preparation
 * completes. The play button reads play until playback starts and pause while it runs.
 */
package com.example.freemusic;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.example.freemusic.models.TrackOffline;
import com.example.freemusic.models.TrackOnline;
import com.example.freemusic.nav_fragments.FragmentLibrary;
import com.example.freemusic.nav_fragments.FragmentTrending;

import java.io.IOException;
import java.util.List;

/**
 * Plays the track it is started with: extra "cat" is "online" (a TrackOnline in "listOnline") or
 * "library" (a TrackOffline in "listOffline"). Previous and next move "pos" along the list named
 * by "origin": "top" is FragmentTrending.listOnlineTop, "songs" is FragmentLibrary.listSongs.
 */
public class MusicPlayer extends Activity {

    private MediaPlayer mediaPlayer;
    /**
     * Index of the current track in the origin list. It is seeded from the intent and afterwards
     * changed only by move, which keeps it inside the list.
     */
    private int pos;
    private String origin;
    private TextView tvTitle, tvArtist;
    private Button btnPlay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_player);
        tvTitle = findViewById(R.id.playerTitle);
        tvArtist = findViewById(R.id.playerArtist);
        btnPlay = findViewById(R.id.btnPlay);

        pos = getIntent().getIntExtra("pos", 0);
        origin = getIntent().getStringExtra("origin");
        // Any cat other than "online", a missing one included, reads the track from listOffline.
        if ("online".equals(getIntent().getStringExtra("cat"))) {
            play(getIntent().getParcelableExtra("listOnline"));
        } else {
            play(getIntent().getParcelableExtra("listOffline"));
        }

        btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    btnPlay.setText(R.string.play);
                } else {
                    mediaPlayer.start();
                    btnPlay.setText(R.string.pause);
                }
            }
        });
        findViewById(R.id.btnPrev).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                move(-1);
            }
        });
        findViewById(R.id.btnNext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                move(1);
            }
        });
    }

    /**
     * Plays the track step places away in the origin list; nothing happens past either end.
     */
    private void move(int step) {
        // Any origin but "top", a missing one included, uses listSongs. Example on a two-track
        // list at pos 0: step -1 gives -1 and is ignored, step 1 gives 1 and plays the second
        // track, and a further step 1 gives 2, equal to the size, and is ignored.
        List<Object> list = "top".equals(origin) ? FragmentTrending.listOnlineTop : FragmentLibrary.listSongs;
        if (list != null && pos + step >= 0 && pos + step < list.size()) {
            pos += step;
            play(list.get(pos));
        }
    }

    private void play(Object track) {
        String source;
        if (track instanceof TrackOnline) {
            TrackOnline online = (TrackOnline) track;
            tvTitle.setText(online.getTrackTitle());
            tvArtist.setText(online.getTrackUser());
            source = online.getTrackUrl();
        } else {
            TrackOffline offline = (TrackOffline) track;
            tvTitle.setText(offline.getTrackTitle());
            tvArtist.setText("");
            source = offline.getTrackPath();
        }
        // The previous player is released first, so its stream stops and its resources are freed
        // before the replacement is made.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        // Shows play while the new track prepares; onPrepared switches the button to pause once
        // playback really starts.
        btnPlay.setText(R.string.play);
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                btnPlay.setText(R.string.pause);
            }
        });
        try {
            mediaPlayer.setDataSource(source);
            // prepareAsync returns at once, and onPrepared starts playback on the main thread when
            // the source is ready. An IOException from setDataSource is only logged, and the new
            // player stays unprepared.
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            Log.e("MusicPlayer", "Cannot play " + source, e);
        }
    }

    @Override
    protected void onDestroy() {
        // Frees the player made by the latest play call.
        mediaPlayer.release();
        super.onDestroy();
    }
}
