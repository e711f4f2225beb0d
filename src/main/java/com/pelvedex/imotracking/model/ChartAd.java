package com.pelvedex.imotracking.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An ad ranked in a top chart.
 */
public class ChartAd extends Ad implements Parcelable {
    public int rank;
    public String name;
    public float rating;

    public ChartAd() {
    }

    protected ChartAd(Parcel in) {
        // Ad's fields come first, matching writeAd at the start of writeToParcel. Changing either
        // order breaks the other.
        super(in);
        rank = in.readInt();
        name = in.readString();
        rating = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        writeAd(dest);
        dest.writeInt(rank);
        dest.writeString(name);
        dest.writeFloat(rating);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ChartAd> CREATOR = new Creator<ChartAd>() {
        @Override
        public ChartAd createFromParcel(Parcel in) {
            return new ChartAd(in);
        }

        @Override
        public ChartAd[] newArray(int size) {
            return new ChartAd[size];
        }
    };
}
