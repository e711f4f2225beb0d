package com.pelvedex.imotracking.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The own network's interstitial ad: skipTime is the countdown in seconds before it can be closed,
 * orientation is 1 for portrait and 0 for landscape.
 */
public class SingleAd extends Ad implements Parcelable {
    public int skipTime;
    public int orientation;

    public SingleAd() {
    }

    protected SingleAd(Parcel in) {
        super(in);
        skipTime = in.readInt();
        orientation = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads: Ad's fields, then skipTime, then
        // orientation. A new field must be written and read at the same place in both.
        writeAd(dest);
        dest.writeInt(skipTime);
        dest.writeInt(orientation);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SingleAd> CREATOR = new Creator<SingleAd>() {
        @Override
        public SingleAd createFromParcel(Parcel in) {
            return new SingleAd(in);
        }

        @Override
        public SingleAd[] newArray(int size) {
            return new SingleAd[size];
        }
    };
}
