package com.example.freemusic.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Audio file found on the device. It implements Parcelable so it can be passed to MusicPlayer as
 * an Intent extra.
 */
public class TrackOffline implements Parcelable {
    private String trackTitle;
    private String trackPath;

    public TrackOffline(String trackTitle, String trackPath) {
        this.trackTitle = trackTitle;
        this.trackPath = trackPath;
    }

    public String getTrackTitle() {
        return trackTitle;
    }

    public String getTrackPath() {
        return trackPath;
    }

    /**
     * Written in the order that the Parcel constructor reads.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(trackTitle);
        out.writeString(trackPath);
    }

    protected TrackOffline(Parcel in) {
        trackTitle = in.readString();
        trackPath = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<TrackOffline> CREATOR = new Parcelable.Creator<TrackOffline>() {
        public TrackOffline createFromParcel(Parcel source) {
            return new TrackOffline(source);
        }

        public TrackOffline[] newArray(int size) {
            return new TrackOffline[size];
        }
    };
}
