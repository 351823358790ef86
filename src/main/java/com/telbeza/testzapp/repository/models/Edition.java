/*
 * Describes an edition by its id, long display name, media URL and a list of InAppProduct entries.
 * It can travel in a Parcel, writing the three strings and then the list, and sorts by edition id
 * through Comparable. Fields start null and are filled through setters, so a default-built edition
 * has no id until setEditionId is called.
 */
package com.telbeza.testzapp.repository.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Edition implements Parcelable, Comparable<Edition> {

    private ArrayList<InAppProduct> mInAppProducts;
    private String mEditionId;
    private String mLongDisplayName;
    private String mMediaURL;

    public Edition() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: id, display name, media URL, then the list;
     * InAppProduct's class loader lets the list's elements be rebuilt as InAppProduct.
     */
    public Edition(Parcel in) {
        mEditionId = in.readString();
        mLongDisplayName = in.readString();
        mMediaURL = in.readString();
        mInAppProducts = in.readArrayList(InAppProduct.class.getClassLoader());
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeString(mEditionId);
        out.writeString(mLongDisplayName);
        out.writeString(mMediaURL);
        out.writeList(mInAppProducts);
    }

    public static final Parcelable.Creator<Edition> CREATOR
            = new Parcelable.Creator<Edition>() {
        public Edition createFromParcel(Parcel in) {
            return new Edition(in);
        }

        public Edition[] newArray(int size) {
            return new Edition[size];
        }
    };

    /**
     * Case-sensitive lexicographic order on the id, so "B" sorts before "a"; a null id on this
     * object throws NullPointerException.
     */
    @Override
    public int compareTo(Edition edition) {

        return this.mEditionId.compareTo(edition.getEditionId());
    }

    public String getEditionId() {
        return mEditionId;
    }

    public ArrayList<InAppProduct> getInAppProducts() {
        return mInAppProducts;
    }

    public String getLongDisplayName() {
        return mLongDisplayName;
    }

    public String getMediaURL() {
        return mMediaURL;
    }

    public void setEditionId(String EditionId) {
        mEditionId = EditionId;
    }

    public void setInAppProducts(ArrayList<InAppProduct> productList) {
        mInAppProducts = productList;
    }

    public void setLongDisplayName(String longDisplayName) {
        mLongDisplayName = longDisplayName;
    }

    public void setMediaURL(String mediaURL) {
        this.mMediaURL = mediaURL;
    }
}
