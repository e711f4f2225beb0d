package com.pelvedex.imotracking.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An offer of the offer wall: what the user does (install, like, +1) for the bonus.
 */
public class Offer implements Parcelable {
    public int id;
    public int appId;
    public String iconUrl;
    public String title;
    public String bonus;
    public String guide;
    public String uri;
    public String fbObjectId;
    public String backgroundData;

    public Offer() {
    }

    protected Offer(Parcel in) {
        // Must read in exactly the order writeToParcel writes. A field added to one side needs the
        // same place on the other.
        id = in.readInt();
        appId = in.readInt();
        iconUrl = in.readString();
        title = in.readString();
        bonus = in.readString();
        guide = in.readString();
        uri = in.readString();
        fbObjectId = in.readString();
        backgroundData = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null string is written as null and read back as null, so an absent fbObjectId stays
        // absent.
        dest.writeInt(id);
        dest.writeInt(appId);
        dest.writeString(iconUrl);
        dest.writeString(title);
        dest.writeString(bonus);
        dest.writeString(guide);
        dest.writeString(uri);
        dest.writeString(fbObjectId);
        dest.writeString(backgroundData);
    }

    @Override
    public int describeContents() {
        // 0, because there are no file descriptors inside.
        return 0;
    }

    public static final Creator<Offer> CREATOR = new Creator<Offer>() {
        @Override
        public Offer createFromParcel(Parcel in) {
            return new Offer(in);
        }

        @Override
        public Offer[] newArray(int size) {
            return new Offer[size];
        }
    };
}
