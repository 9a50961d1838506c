/*
 * Builds the home screen: a three-column grid of popular online tracks, a native ad block and a
 * rate button. onViewCreated checks connectivity, wires the views and starts LoadData. LoadData
 * downloads a JSON track list off the main thread and, in onPostExecute, copies it into the static
 * FragmentTrending.listOnlineTop, which both the adapter and the click handler read. Tapping a
 * track starts MusicPlayer with that track, either directly or through an interstitial helper,
 * depending on ApiRes.ads_home. The same ads_home value decides which native ad network
 * ShowNativeAds loads, if any.
 */
package com.example.freemusic.fragment;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.freemusic.MainActivity;
import com.example.freemusic.MusicPlayer;
import com.example.freemusic.R;
import com.example.freemusic.adapter.HomeOnlineAdapter;
import com.example.freemusic.models.ApiRes;
import com.example.freemusic.models.TrackOnline;
import com.example.freemusic.nav_fragments.FragmentTrending;
import com.example.freemusic.utils.Inters;
import com.example.freemusic.utils.NetworkInst;
import com.example.freemusic.utils.RecyclerTouchListener;
import com.example.freemusic.utils.SpacingItemDecoration;
import com.example.freemusic.utils.Tools;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends Fragment {

    String apiv2;
    ProgressDialog mProgressDialog;
    RecyclerView recViewMusic;
    /**
     * Reassigned in onViewCreated; the instance LoadData notifies is the one set on the grid last.
     */
    HomeOnlineAdapter musicAdapter;
    private CoordinatorLayout coordinatorLayout;
    private MainActivity activity;
    private TextView tvNoItem;
    private RelativeLayout nativeAds,relativeHome,relative;
    private TemplateView adTemplateView;
    private NativeAdLayout fanTemplateView;
    private NativeBannerAd fanNativeBanner;
    private AVLoadingIndicatorView playprogress;
    private Button btnRate;
    private NestedScrollView scrollView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       // The cast assumes the host is MainActivity; any other host throws ClassCastException.
       activity = (MainActivity) getActivity();
        return inflater.inflate(R.layout.fragment_home,null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        playprogress= view.findViewById(R.id.playprogress);
        playprogress.setIndicator("BallClipRotateIndicator");

        relativeHome= view.findViewById(R.id.relativehome);
        btnRate = view.findViewById(R.id.viewRate);
        nativeAds = view.findViewById(R.id.lytNative);
        adTemplateView =view.findViewById(R.id.my_template);
        fanTemplateView = view.findViewById(R.id.native_ad_container);
        tvNoItem = view.findViewById(R.id.tv_noitem);
        coordinatorLayout = view.findViewById(R.id.coordinator_lyt);
        scrollView = view.findViewById(R.id.scrollView);

        recViewMusic = view.findViewById(R.id.recViewMusic);
        NetworkInst mNetworkInst = new NetworkInst(getContext());
        // Connectivity is checked once per view creation. When offline, the no-internet text is
        // shown, the home content is hidden and no load starts.
        boolean online = mNetworkInst.isNetworkAvailable();
        if(online){
            playprogress.setVisibility(View.VISIBLE);
            // A fresh list on each view creation drops tracks left over from an earlier visit.
            FragmentTrending.listOnlineTop = new ArrayList<>();
            musicAdapter = new HomeOnlineAdapter(getActivity(), FragmentTrending.listOnlineTop);
        } else{
            tvNoItem.setText(getString(R.string.no_internet));
            coordinatorLayout.setVisibility(View.VISIBLE);
            playprogress.setVisibility(View.GONE);
            relativeHome.setVisibility(View.GONE);
            scrollView.setVisibility(View.GONE);
        }
        btnRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_Rate();
            }
        });

        // Ad setup runs whether or not the device is online.
        ShowNativeAds();
        recViewMusic.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // SpacingItemDecoration gets the same column count of 3 and a 10 dp gap converted to
        // pixels for this screen's density.
        recViewMusic.addItemDecoration(new SpacingItemDecoration(3, Tools.dpToPx(getContext(), 10), true));
        recViewMusic.setHasFixedSize(true);
        // With nested scrolling off, scrolling is left to the enclosing NestedScrollView rather
        // than the grid itself.
        recViewMusic.setNestedScrollingEnabled(false);
        recViewMusic.setAdapter(musicAdapter);

        // The list and adapter are made again here on both the online and offline paths, and this
        // pair is what the grid, the click handler and LoadData share.
        FragmentTrending.listOnlineTop = new ArrayList<>();
        musicAdapter = new HomeOnlineAdapter(getActivity(), FragmentTrending.listOnlineTop);
        // Started only now, so the task adds to this final list and notifies this adapter.
        if (online) {
            new LoadData().execute();
        }

        recViewMusic.addOnItemTouchListener(new RecyclerTouchListener(getActivity(),recViewMusic, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {

                    // position indexes the same static list the grid displays, so the tapped cell
                    // and the track sent to the player match.
                    TrackOnline singleItem = (TrackOnline) FragmentTrending.listOnlineTop.get(position);
                        Intent intent = new Intent(getActivity(), MusicPlayer.class);
                        // Passing the TrackOnline as an extra requires it to be Serializable or
                        // Parcelable.
                        intent.putExtra("listOnline", singleItem);
                        intent.putExtra("cat", "online");
                        intent.putExtra("pos", position);
                        intent.putExtra("origin", "top");
                        // The intent is passed to one of the interstitial helpers; with any other
                        // ads_home value it starts directly.
                        if (ApiRes.ads_home.equals("ad")) {
                            Inters.ShowInterMediationAds(getActivity(), intent);
                        }else if (ApiRes.ads_home.equals("fb")) {
                            Inters.showFANInter(getActivity(), intent);
                        }else {
                            startActivity(intent);
                        }



            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
        // This final setAdapter call puts in place the second adapter, which wraps the list
        // LoadData fills.
        recViewMusic.setAdapter(musicAdapter);
    }

    public void ShowNativeAds()
    {
        // "ad" loads a Google native ad into the template view, "fb" loads an Audience Network
        // native banner into its container, and any other value hides the ad block.
        if (ApiRes.ads_home.equals("ad")) {
            nativeAds.setVisibility(View.VISIBLE);
            fanTemplateView.setVisibility(View.GONE);
            adTemplateView.setVisibility(View.VISIBLE);
            AdLoader adLoader = new AdLoader.Builder(getActivity(), ApiRes.id_native_home)
                    .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                        @Override
                        public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                            NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
                            adTemplateView.setStyles(styles);
                            adTemplateView.setNativeAd(unifiedNativeAd);
                        }
                    }).withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(int i) {
                            // On failure the whole ad block is hidden, so no empty space is left
                            // on the page.
                            nativeAds.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAdLoaded() {
                            nativeAds.setVisibility(View.VISIBLE);
                        }
                    }).withNativeAdOptions(new NativeAdOptions.Builder()
                            .build()).build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }
        else if(ApiRes.ads_home.equals("fb")) {
            nativeAds.setVisibility(View.VISIBLE);
            fanTemplateView.setVisibility(View.VISIBLE);
            adTemplateView.setVisibility(View.GONE);
            // The Audience Network SDK is initialized before the banner is created and loaded.
            AudienceNetworkAds.initialize(getActivity());
            fanNativeBanner = new NativeBannerAd(getActivity(), ApiRes.id_native_home);
            NativeAdListener fanloaderListener = new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {

                }
                @Override
                public void onError(Ad ad, AdError adError) {

                }
                @Override
                public void onAdLoaded(Ad ad) {
                    // Colours come from app resources; once loaded, the banner is rendered at the
                    // library's 120 height type and added to the container.
                    NativeAdViewAttributes attributes = new NativeAdViewAttributes()
                            .setBackgroundColor(getResources().getColor(R.color.whiteblue))
                            .setTitleTextColor(getResources().getColor(R.color.black))
                            .setDescriptionTextColor(getResources().getColor(R.color.default_text))
                            .setButtonColor(getResources().getColor(R.color.gnt_blue))
                            .setButtonTextColor(getResources().getColor(R.color.white));
                    View adView = NativeBannerAdView.render(getActivity(), fanNativeBanner, NativeBannerAdView.Type.HEIGHT_120, attributes);
                    fanTemplateView.addView(adView);

                }
                @Override
                public void onAdClicked(Ad ad) {

                }
                @Override
                public void onLoggingImpression(Ad ad) {

                }
            };
            fanNativeBanner.loadAd(
                    fanNativeBanner.buildLoadAdConfig()
                            .withAdListener(fanloaderListener)
                            .build());
        }else{
            nativeAds.setVisibility(View.GONE);
        }
    }


    public void btn_Rate() {
        // Tries the store app through its market scheme first. If no activity handles that scheme,
        // the catch opens the store's web page in a browser for the same package name.
        Uri uri = Uri.parse("market://details?id=" + getContext().getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + getContext().getPackageName())));
        }

    }

    /**
     * Fetches the popular-tracks list. doInBackground does the network and JSON work on a worker
     * thread, and only onPreExecute and onPostExecute touch views.
     */
    public class LoadData extends AsyncTask<Void, Void, Void> {
         /**
          * Filled off the main thread; onPostExecute moves it into FragmentTrending.listOnlineTop.
          */
         ArrayList<Object> loaded = new ArrayList<>();

         @Override
         protected void onPreExecute() {
             super.onPreExecute();
             mProgressDialog = new ProgressDialog(getActivity());
            playprogress.setVisibility(View.VISIBLE);
             // Hides the home content and shows the spinner until onPostExecute reverses both.
             relativeHome.setVisibility(View.GONE);

         }

         @Override
         protected Void doInBackground(Void... voids) {
             try {
                 // The request URL is the popular endpoint with ApiRes.key and ApiRes.pname
                 // appended as plain strings; no encoding or separator is added here.
                 URL url = new URL(new ApiRes().getPopular()+ApiRes.key+ApiRes.pname);

                 HttpURLConnection httpCon = (HttpURLConnection) url.openConnection();
                 httpCon.setUseCaches(false);
                 httpCon.setDefaultUseCaches(false);
                 httpCon.connect();
                 InputStream iS = httpCon.getInputStream();
                 BufferedReader rd = new BufferedReader(new InputStreamReader(iS));
                 String line;
                 String response = "";
                 // readLine strips line breaks, so the lines join into one string, which is
                 // harmless for JSON because its syntax does not depend on them.
                 while ((line = rd.readLine()) != null) {
                     response += line;
                 }
                 rd.close();
                 httpCon.disconnect();
                 try {
                     JSONObject jSon = new JSONObject(response);

                     // Expects a top-level object holding a result array, where each element has
                     // all six string fields; a missing field makes getString throw.
                     JSONArray array = jSon.getJSONArray("result");
                     for (int c = 0; c < array.length(); c++) {
                         String id = array.getJSONObject(c).getString("id_youtube");
                         String title = array.getJSONObject(c).getString("title");
                         String artwork = array.getJSONObject(c).getString("artwork");
                         String url_mp3 = array.getJSONObject(c).getString("mp3_url");
                         String artist = array.getJSONObject(c).getString("artist");
                         String duration = array.getJSONObject(c).getString("duration");

                         // The constructor order differs from the read order: the mp3 URL is
                         // passed before the artwork.
                         TrackOnline data = new TrackOnline(id, title, url_mp3, artwork, artist,duration);
                         loaded.add(data);
                         Log.d("Video Title", title);
                     }

                 } catch (JSONException e) {
                     // A malformed item ends the loop, but items parsed before it stay in loaded
                     // and are still shown.
                     e.printStackTrace();
                 }

             } catch (MalformedURLException e) {
                 e.printStackTrace();
             } catch (IOException e) {
                 // On a network failure loaded stays empty, so onPostExecute clears the grid and
                 // nothing is displayed.
                 e.printStackTrace();
             }
             return null;
         }

         @Override
         protected void onPostExecute(Void result) {
             super.onPostExecute(result);
             // Runs on the main thread, so the list takes every item loaded in the background just
             // before the grid redraws. A later load replaces the items rather than adding to them.
             FragmentTrending.listOnlineTop.clear();
             FragmentTrending.listOnlineTop.addAll(loaded);
             musicAdapter.notifyDataSetChanged();
             // Reverses the visibility changes made in onPreExecute.
             playprogress.setVisibility(View.GONE);
             relativeHome.setVisibility(View.VISIBLE);
         }
     }

}
