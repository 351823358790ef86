/*
 * Describes one section of a hierarchical index: ordinal, display name, file name, type, plus its
 * loaded items and JSON root. Only the four descriptive fields cross a Parcel, so after
 * unparceling the items and root are null until set again. unloadJson clears the loaded data while
 * keeping those descriptive fields, and lists sort by display name.
 */
package com.telbeza.testzapp.repository.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.json.JSONObject;

public class HierarchicalList implements Parcelable, Comparable<HierarchicalList> {

    private int mOrdinal;
    private String mDisplayName;
    private String mFileName;
    private String mType;
    private int mIndex;
    private List<Item> mItems;

    private JSONObject mRoot;

    public HierarchicalList() {

    }

    /**
     * Reads ordinal, display name, file name and type in the order writeToParcel writes them;
     * items, root and mIndex are left at their defaults.
     */
    public HierarchicalList(Parcel in) {
        mOrdinal = in.readInt();
        mDisplayName = in.readString();
        mFileName = in.readString();
        mType = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(mOrdinal);
        parcel.writeString(mDisplayName);
        parcel.writeString(mFileName);
        parcel.writeString(mType);
    }

    public static final Parcelable.Creator<HierarchicalList> CREATOR = new Parcelable.Creator<HierarchicalList>() {

        @Override
        public HierarchicalList createFromParcel(Parcel source) {
            return new HierarchicalList(source);
        }

        @Override
        public HierarchicalList[] newArray(int size) {
            return new HierarchicalList[size];
        }
    };

    /**
     * Orders sections by display name, case-sensitive; a null display name on this object throws
     * NullPointerException.
     */
    @Override
    public int compareTo(HierarchicalList hierarchicalList) {
        return this.mDisplayName.compareTo(hierarchicalList.getDisplayName());
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public String getFileName() {
        return mFileName;
    }

    /**
     * Returns the stored list itself, or null before setItems is called or after unloadJson.
     */
    public List<Item> getItems() {
        return mItems;
    }

    public int getOrdinal() {
        return mOrdinal;
    }

    public JSONObject getRoot() {
        return mRoot;
    }

    public String getType() {
        return mType;
    }

    public void setDisplayName(String displayName) {
        mDisplayName = displayName;
    }

    public void setFileName(String fileName) {
        this.mFileName = fileName;
    }

    public void setItems(List<Item> items) {
        this.mItems = items;
    }

    public void setOrdinal(int ordinal) {
        this.mOrdinal = ordinal;
    }

    public void setRoot(JSONObject jsonObject) {
        this.mRoot = jsonObject;
    }

    public void setType(String type) {
        mType = type;
    }

    /**
     * Drops the JSON root and items and keeps ordinal, name, file name and type, the same fields
     * that survive parceling.
     */
    public void unloadJson() {
        mRoot = null;
        mItems = null;
    }
}
