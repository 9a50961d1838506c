/*
 * Shows online tracks as cards in a RecyclerView, each card carrying the track title and its
 * artwork. The adapter keeps the list it is given rather than a copy, so the owner fills that list
 * and then calls notifyDataSetChanged. Every entry must be a TrackOnline, because onBindViewHolder
 * casts each entry without checking its type.
 */
package com.example.freemusic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.freemusic.R;
import com.example.freemusic.models.TrackOnline;
import com.example.freemusic.utils.MyApps;

import java.util.List;

public class HomeOnlineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Stores the caller's list reference, so items added to that list later appear once the
     * adapter is notified.
     */
    public HomeOnlineAdapter(Context context, List<Object> listMusic) {
        this.context = context;
        this.listMusic = listMusic;
    }

    Context context;
    List<Object> listMusic;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,  int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.card_home_view, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int  position) {
        ViewHolder vHolder = (ViewHolder) holder;
        // Throws ClassCastException if anything other than a TrackOnline was put into the shared
        // list.
        TrackOnline data = (TrackOnline) listMusic.get(position);

        vHolder.trackTitle.setText(data.getTrackTitle());
        // Artwork is fetched through Glide only when MyApps.strict is true, and a failed load
        // shows the headset drawable instead.
        if (MyApps.strict) {
            Glide.with(context).load(data.getTrackImg()).error(R.drawable.headset).into(vHolder.trackImg);
        }else{
            vHolder.trackImg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return listMusic.size();
    }

    /**
     * Looks up the card's image and title views once per inflated card, so rebinding a recycled
     * card only sets their contents.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView trackImg;
        TextView trackTitle,trackUser;
        public ViewHolder(View itemView) {
            super(itemView);
            trackImg = itemView.findViewById(R.id.onlineImg);
            trackTitle = itemView.findViewById(R.id.title_online);

        }
    }
}
