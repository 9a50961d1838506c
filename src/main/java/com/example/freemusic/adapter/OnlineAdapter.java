/*
 * Lists online tracks in a RecyclerView, one item_online row each, with title, artist, duration
 * and artwork. onCreateViewHolder inflates the row, and the holder caches its four views.
 * onBindViewHolder then copies the TrackOnline at that position into those views. The list is held
 * by reference, so changes to it appear after the owner notifies the adapter.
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

public class OnlineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    List<Object> listOnline;

    public OnlineAdapter(Context context, List<Object> listOnline) {
        this.context = context;
        this.listOnline = listOnline;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_online, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int  position) {
        ViewHolder vHolder = (ViewHolder) holder;
        // Every entry must be a TrackOnline, or this cast throws.
        TrackOnline data = (TrackOnline) listOnline.get(position);

        vHolder.trackTitle.setText(data.getTrackTitle());
        vHolder.trackUser.setText(data.getTrackUser());
        // Duration is shown as the string the model holds, with no formatting applied here.
        vHolder.trackDuration.setText(data.getTrackDuration());
        // Artwork is loaded through Glide only when MyApps.strict is true, falling back to the
        // headset drawable on error.
        if (MyApps.strict) {
            Glide.with(context).load(data.getTrackImg()).error(R.drawable.headset).into(vHolder.trackImg);
        }else{
            vHolder.trackImg.setVisibility(View.VISIBLE);
        }
        }

    @Override
    public int getItemCount() {
        return listOnline.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView trackImg;
        TextView trackTitle, trackUser,trackDuration ;

        /**
         * Finds the four views by id once, so a recycled row skips these lookups.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            trackImg = itemView.findViewById(R.id.onlineImg);
            trackTitle = itemView.findViewById(R.id.title_online);
            trackUser = itemView.findViewById(R.id.title_artist);
            trackDuration = itemView.findViewById(R.id.title_duration);

        }
    }
}
