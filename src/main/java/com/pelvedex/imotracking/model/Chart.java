package com.pelvedex.imotracking.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A top chart: its tab name, and the key of its list on the server.
 */
public class Chart implements Parcelable {
    public String name;
    public String key;

    public Chart() {
    }

    protected Chart(Parcel in) {
        // Read in the order writeToParcel writes: name, then key.
        name = in.readString();
        key = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(key);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Chart> CREATOR = new Creator<Chart>() {
        @Override
        public Chart createFromParcel(Parcel in) {
            return new Chart(in);
        }

        @Override
        public Chart[] newArray(int size) {
            return new Chart[size];
        }
    };
}
