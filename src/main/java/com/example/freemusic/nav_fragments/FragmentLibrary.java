/*
 * Shows the audio files found on external storage as a playable list. onCreateView wires the
 * RecyclerView and adapter around the static listSongs, then starts LoadLibrarySong. Its
 * background step calls searchDir to walk the storage tree into allShownAudioPath and turns each
 * file into a TrackOffline. onPostExecute, back on the main thread, copies those tracks into
 * listSongs and then either notifies the adapter or shows the empty-state view. A tap opens
 * MusicPlayer with the tapped track and its position, handing the intent to an interstitial helper
 * when the app is online and ads are configured.
 */
package com.example.freemusic.nav_fragments;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.freemusic.MusicPlayer;
import com.example.freemusic.R;
import com.example.freemusic.adapter.OfflineAdapter;
import com.example.freemusic.models.ApiRes;
import com.example.freemusic.models.TrackOffline;
import com.example.freemusic.utils.BannerAds;
import com.example.freemusic.utils.Inters;
import com.example.freemusic.utils.MyApps;
import com.example.freemusic.utils.RecyclerTouchListener;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FragmentLibrary extends Fragment {

    /**
     * Scratch result of searchDir; only the background task and searchDir touch it, and it is
     * cleared at the start of each scan.
     */
    private ArrayList<File> allShownAudioPath=new ArrayList<>();
    public RelativeLayout adView, fbView;
    OfflineAdapter mAdapter;
    /**
     * Static, so it belongs to the class rather than to one fragment; each onCreateView replaces
     * it with a fresh list before building the adapter.
     */
    public static List<Object> listSongs;
    private AVLoadingIndicatorView progressBar;
    RecyclerView recView;
    RelativeLayout nosong;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_fragment, container, false);
        adView = view.findViewById(R.id.adView);
        fbView = view.findViewById(R.id.fbView);
        progressBar = view.findViewById(R.id.playprogress);
        recView = view.findViewById(R.id.recView);
        nosong = view.findViewById(R.id.nosong);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recView.setLayoutManager(layoutManager);
        recView.setItemAnimator(new DefaultItemAnimator());
        recView.setHasFixedSize(true);
        // The empty-state view starts hidden; only onPostExecute shows it, when the scan finds
        // nothing.
        nosong.setVisibility(View.GONE);

        listSongs = new ArrayList<>();
        // The adapter holds this same list instance, and onPostExecute fills it in place.
        // Reassigning listSongs after this line would detach it from the adapter.
        mAdapter = new OfflineAdapter(getActivity(), listSongs);

        // Banner choice: in online mode, ads_home "ad" loads the mediation banner into adView,
        // "fb" loads into fbView, and any other value loads no banner.
        if (!MyApps.offlineMode) {
            if (ApiRes.ads_home.equals("ad")) {
                BannerAds.LoadAdBannerMediationAds(getActivity(), adView);
            } else if (ApiRes.ads_home.equals("fb")) {
                BannerAds.LoadHomeBannerFan(getActivity(), fbView);
            }
        }

        // Starting the task before setAdapter is fine, because onPostExecute is posted to the main
        // thread and cannot run until this method has returned.
        new LoadLibrarySong().execute();
        recView.setAdapter(mAdapter);

        recView.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), recView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                // position indexes listSongs directly, which matches the adapter's rows because
                // both use the same list.
                TrackOffline offlineSong = (TrackOffline) listSongs.get(position);
                Intent intent = new Intent(getActivity(), MusicPlayer.class);
                intent.putExtra("listOffline", offlineSong);
                intent.putExtra("cat", "library");
                intent.putExtra("pos", position);
                intent.putExtra("origin", "songs");
                // Same switch as the banner. When an interstitial helper is used it receives the
                // intent instead of this fragment starting it; in offline mode or with an
                // unrecognised ads_home the player starts at once.
                if (!MyApps.offlineMode) {
                    if (ApiRes.ads_home.equals("ad")) {
                        Inters.ShowInterMediationAds(getActivity(), intent);
                    } else if (ApiRes.ads_home.equals("fb")) {
                        Inters.showFANInter(getActivity(), intent);
                    } else {
                        startActivity(intent);
                    }
                } else {
                    startActivity(intent);
                }

            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        return view;
    }


    public class LoadLibrarySong extends AsyncTask<Void, Void, Void> {
        /**
         * The scan root is the whole external storage directory, resolved when the task object is
         * created.
         */
        File filedir = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
        /**
         * Filled off the main thread; onPostExecute moves it into listSongs.
         */
        List<Object> found = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The spinner shows for the whole scan; both branches of onPostExecute hide it.
            progressBar.setVisibility(View.VISIBLE);
        }


        @Override
        protected Void doInBackground(Void... voids) {
            // Cleared first so a rerun replaces the found files rather than appending to them.
            allShownAudioPath.clear();
            searchDir(filedir);
            TrackOffline offlineSong;
            if (allShownAudioPath != null) {
                for (int i = 0; i < allShownAudioPath.size(); i++) {
                    String song = allShownAudioPath.get(i).toString();
                    // The display name is the last path segment with a trailing ".mp3" removed:
                    // "/storage/Music/song.mp3" gives "song", while "tune.ogg" keeps its extension
                    // because only the mp3 suffix is stripped.
                    String songname = song.substring(song.lastIndexOf("/") + 1)
                            .replaceAll("\\.mp3$", "");
                    offlineSong = new TrackOffline(songname, song);
                    found.add(offlineSong);
                }
            }


            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // On the main thread, so the shown list changes only just before the adapter is told.
            listSongs.clear();
            listSongs.addAll(found);
            // With zero tracks the empty-state view is shown instead of notifying the adapter.
            if (listSongs.size() < 1) {
                listSongs.clear();
                progressBar.setVisibility(View.GONE);
                nosong.setVisibility(View.VISIBLE);
            } else {
                nosong.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                mAdapter.notifyDataSetChanged();
            }


        }
    }

    // Recursively collects audio files, skipping hidden entries and the "Android" folder
    public void searchDir(File dir) {

        // listFiles returns null for a path that is not a directory or cannot be read, and that
        // path is skipped. Suffix matching is case-sensitive, so "SONG.MP3" is not collected.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    // Hidden directories, and any folder named exactly "Android" at any depth, are
                    // not descended into.
                    if (!file.getName().equals("Android") && !file.isHidden()) {
                        searchDir(file);
                    }
                } else {
                    if (!file.isHidden()) {
                        String name = file.getName();
                        if (name.endsWith(".mp3") || name.endsWith(".ogg") || name.endsWith(".aac")) {
                            allShownAudioPath.add(file);
                        }
                    }
                }
            }
        }
    }


}
