package com.pelvedex.imotracking.model;

import android.os.Parcel;

/**
 * An own-network ad: its image, and the link a tap opens.
 */
public class Ad {
    public int id;
    public int impressionId;
    public String trackingUrl;
    public String imageUrl;

    public Ad() {
    }

    // The fields every parcelled ad shares, read and written in the same order.
    protected Ad(Parcel in) {
        // Read in the order writeAd writes. A subclass reads these fields first, then its own.
        id = in.readInt();
        impressionId = in.readInt();
        trackingUrl = in.readString();
        imageUrl = in.readString();
    }

    protected void writeAd(Parcel dest) {
        dest.writeInt(id);
        dest.writeInt(impressionId);
        dest.writeString(trackingUrl);
        dest.writeString(imageUrl);
    }
}
