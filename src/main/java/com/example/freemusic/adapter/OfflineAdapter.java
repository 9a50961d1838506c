/*
 * Lists offline tracks in a RecyclerView, one item_offline row per entry, showing only the track
 * title. The adapter reads the list it was given on every bind and count call, so the owner must
 * notify it after changing that list. Each entry has to be a TrackOffline.
 */
package com.example.freemusic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.freemusic.R;
import com.example.freemusic.models.TrackOffline;

import java.util.List;

public class OfflineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    List<Object> listOffline;

    public OfflineAdapter(Context context, List<Object> listOffline) {
        this.context = context;
        this.listOffline = listOffline;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_offline, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder vHolder = (ViewHolder) holder;
         // An entry of any other type throws ClassCastException here.
         TrackOffline data = (TrackOffline) listOffline.get(position);
        vHolder.trackTitle.setText(data.getTrackTitle());
    }

    @Override
    public int getItemCount() {
        return listOffline.size();
    }

    /**
     * Holds the title view found once when the row is created, so rebinding a recycled row only
     * changes its text.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
       TextView trackTitle;

        public ViewHolder(View itemView) {
            super(itemView);
           trackTitle = itemView.findViewById(R.id.title_offline);

        }
    }
}
