/*
 * Fetches a list of popular tracks from a web API and shows them in a tappable list. onCreateView
 * builds the adapter around the static listOnlineTop, starts LoadData and configures the
 * RecyclerView. LoadData downloads JSON on a background thread and parses each entry of its
 * "result" array into a TrackOnline held in loaded. Its onPostExecute then swaps those tracks into
 * listOnlineTop and notifies the adapter. A tap opens MusicPlayer with the chosen track and its
 * position, routed through an interstitial helper when the app is online and ads are configured.
 */
package com.example.freemusic.nav_fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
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
import com.example.freemusic.adapter.OnlineAdapter;
import com.example.freemusic.models.ApiRes;
import com.example.freemusic.models.TrackOnline;
import com.example.freemusic.utils.BannerAds;
import com.example.freemusic.utils.Inters;
import com.example.freemusic.utils.MyApps;
import com.example.freemusic.utils.RecyclerTouchListener;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentTrending extends Fragment {

    public RelativeLayout adView, fbView;
    /**
     * Static, so it belongs to the class; each onCreateView replaces it before the adapter is
     * built.
     */
    public static List<Object> listOnlineTop;
    RecyclerView recView;
    OnlineAdapter mAdapter;
    ProgressDialog mProgressDialog;
    private AVLoadingIndicatorView playprogress;

    public FragmentTrending() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_fragment, container, false);
        adView = view.findViewById(R.id.adView);
        fbView = view.findViewById(R.id.fbView);
        playprogress = view.findViewById(R.id.playprogress);
        playprogress.setIndicator("BallClipRotateIndicator");

        recView = view.findViewById(R.id.recView);
        // The adapter receives this same instance, and LoadData fills it. The list must not
        // be reassigned once the adapter is built.
        listOnlineTop = new ArrayList<>();
        mAdapter = new OnlineAdapter(getActivity(), listOnlineTop);
        // Executing before setAdapter at the end of this method is fine. onPostExecute runs on the
        // main thread only after this method returns, so the adapter is attached before it is
        // notified.
        new LoadData().execute();
        playprogress.setVisibility(View.VISIBLE);

        // In online mode, ads_home "ad" loads the mediation banner into adView, "fb" loads into
        // fbView, and any other value loads no banner.
        if (!MyApps.offlineMode) {
            if (ApiRes.ads_home.equals("ad")) {
                BannerAds.LoadAdBannerMediationAds(getActivity(), adView);
            } else if (ApiRes.ads_home.equals("fb")) {
                BannerAds.LoadHomeBannerFan(getActivity(), fbView);
            }
        }

        LinearLayoutManager layoutManager
                = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recView.setLayoutManager(layoutManager);
        recView.setItemAnimator(new DefaultItemAnimator());
        recView.setHasFixedSize(true);

        recView.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), recView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                // LoadData puts only TrackOnline objects into this list. position matches the
                // adapter row because the adapter shares the same list.
                TrackOnline onlineSong = (TrackOnline) listOnlineTop.get(position);
                Intent intent = new Intent(getActivity(), MusicPlayer.class);
                intent.putExtra("listOnline", onlineSong);
                intent.putExtra("cat", "online");
                intent.putExtra("pos", position);
                intent.putExtra("origin", "top");

                // When an interstitial helper is used it receives the intent instead of this
                // fragment starting it; in offline mode or with an unrecognised ads_home the
                // player starts directly.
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

        recView.setAdapter(mAdapter);

        return view;
    }


    public class LoadData extends AsyncTask<Void, Void, Void> {
        /**
         * Filled off the main thread; onPostExecute moves it into listOnlineTop.
         */
        List<Object> loaded = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(getActivity());
            playprogress.setVisibility(View.VISIBLE);

        }


        @Override
        protected Void doInBackground(Void... voids) {
            try {
                ApiRes apiRes = new ApiRes();
                // The request URL is a plain concatenation of getPopular(), ApiRes.key and
                // ApiRes.pname, with no separator added here, so any query syntax must already be
                // in those values.
                URL url = new URL(apiRes.getPopular() + ApiRes.key + ApiRes.pname);
                HttpURLConnection client = (HttpURLConnection) url.openConnection();
                // Caching is disabled so each load asks the server again rather than reusing a
                // stored response.
                client.setUseCaches(false);
                client.setDefaultUseCaches(false);
                client.connect();
                InputStream is = client.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                String line;
                String data = "";
                // readLine strips line terminators, so the lines are joined with nothing between
                // them. JSON still parses because newlines are only whitespace between tokens.
                while ((line = reader.readLine()) != null) {
                    data = data + line;
                }
                reader.close();
                client.disconnect();

                try {
                    // The expected shape is an object whose "result" array holds objects, each
                    // with fields id_youtube, title, artwork, mp3_url, artist and duration. A
                    // missing field throws JSONException, which ends the loop but keeps the tracks
                    // already added.
                    JSONObject jsonrootObject = new JSONObject(data);
                    JSONArray jsonArray = jsonrootObject.getJSONArray("result");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        String id_yt = jsonArray.getJSONObject(i).getString("id_youtube");
                        String title = jsonArray.getJSONObject(i).getString("title");
                        String artwork = jsonArray.getJSONObject(i).getString("artwork");
                        String track_url = jsonArray.getJSONObject(i).getString("mp3_url");
                        String artist = jsonArray.getJSONObject(i).getString("artist");
                        String duration = jsonArray.getJSONObject(i).getString("duration");

                        // The constructor order differs from the read order: the mp3 URL goes
                        // third and the artwork fourth.
                        TrackOnline onlineSong = new TrackOnline(id_yt, title, track_url, artwork, artist, duration);
                        loaded.add(onlineSong);
                        Log.d("Video Title", title);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } catch (MalformedURLException e) {
                // Failures are only logged. doInBackground still returns, and onPostExecute runs
                // with whatever loaded holds, possibly nothing, so a failed fetch leaves the list
                // empty.
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the main thread, so the list changes and the adapter is notified here rather
            // than from doInBackground. A later load replaces the tracks rather than adding to them.
            listOnlineTop.clear();
            listOnlineTop.addAll(loaded);
            mAdapter.notifyDataSetChanged();
            // There is no empty-state view here; an empty result just leaves the list blank once
            // the spinner is hidden.
            playprogress.setVisibility(View.GONE);
        }
    }

}
