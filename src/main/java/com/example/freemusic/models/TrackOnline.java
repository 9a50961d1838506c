/*
 * Carries one online track as six strings and makes it Parcelable, so it can travel as an Intent
 * extra to the player screen. writeToParcel and the Parcel constructor must write and read the
 * fields in the same order. Android uses CREATOR to rebuild instances on the receiving side.
 */
package com.example.freemusic.models;

import android.os.Parcel;
import android.os.Parcelable;

public class TrackOnline implements Parcelable {
    private String id;
    private String trackTitle;
    private String trackUrl;
    private String trackImg;
    private String trackUser;
    private String trackDuration;


    /**
     * The arguments are all Strings in the order id, title, url, image, user, duration, so a
     * swapped argument still compiles and only shows up as wrong data.
     */
    public TrackOnline(String id, String trackTitle, String trackUrl, String trackImg, String trackUser, String trackDuration) {
        this.id = id;
        this.trackTitle = trackTitle;
        this.trackUrl = trackUrl;
        this.trackImg = trackImg;
        this.trackUser = trackUser;
        this.trackDuration = trackDuration;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTrackTitle() {
        return trackTitle;
    }

    public void setTrackTitle(String trackTitle) {
        this.trackTitle = trackTitle;
    }

    public String getTrackUrl() {
        return trackUrl;
    }

    public void setTrackUrl(String trackUrl) {
        this.trackUrl = trackUrl;
    }

    public String getTrackImg() {
        return trackImg;
    }

    public void setTrackImg(String trackImg) {
        this.trackImg = trackImg;
    }

    public String getTrackUser() {
        return trackUser;
    }

    public void setTrackUser(String trackUser) {
        this.trackUser = trackUser;
    }


    public String getTrackDuration() {
        return trackDuration;
    }

    public void setTrackDuration(String trackDuration) {
        this.trackDuration = trackDuration;
    }

    /**
     * Writes the fields in a fixed order that the Parcel constructor reads back one for one.
     * Adding, removing or moving a field needs the same change in both places.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(id);
        out.writeString(trackTitle);
        out.writeString(trackUrl);
        out.writeString(trackImg);
        out.writeString(trackUser);
        out.writeString(trackDuration);
    }

    /**
     * Reached through CREATOR; a field written as null reads back as null.
     */
    protected TrackOnline(Parcel in) {
        id = in.readString();
        trackTitle = in.readString();
        trackUrl = in.readString();
        trackImg = in.readString();
        trackUser = in.readString();
        trackDuration = in.readString();
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by name when unparcelling, for example for
     * getParcelableExtra; newArray serves typed array unparcelling.
     */
    public static final Parcelable.Creator<TrackOnline> CREATOR = new Parcelable.Creator<TrackOnline>() {
        public TrackOnline createFromParcel(Parcel source) {
            return new TrackOnline(source);
        }

        public TrackOnline[] newArray(int size) {
            return new TrackOnline[size];
        }
    };

}
