/*
 * Models a topic as a target id, a URL and a title, lets it be passed between Android components
 * through a Parcel, and orders topics by title. The Parcel constructor and writeToParcel must stay
 * in step field by field.
 */
package com.telbeza.testzapp.repository.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Topic implements Parcelable, Comparable<Topic>{

    private String mTargetId;
    @SuppressWarnings("CanBeFinal")
    private String mTopicUrl;
    @SuppressWarnings("CanBeFinal")
    private String mTopicTitle;

    /**
     * Reads the fields in the order writeToParcel writes them (target id, URL, title); reordering
     * either side swaps values.
     */
    public Topic(Parcel in) {
        mTargetId = in.readString();
        mTopicUrl = in.readString();
        mTopicTitle = in.readString();
    }

    public static final Creator<Topic> CREATOR = new Creator<Topic>() {
        @Override
        public Topic createFromParcel(Parcel in) {
            return new Topic(in);
        }

        @Override
        public Topic[] newArray(int size) {
            return new Topic[size];
        }
    };

    public String getTargetId() {
        return mTargetId;
    }

    public String getTopicUrl() {
        return mTopicUrl;
    }

    /**
     * Leaves every field null until the setters fill it.
     */
    public Topic() {
    }

    public String getTopicTitle() {
        return mTopicTitle;
    }

    public void setTargetId(String mTargetId) {
        this.mTargetId = mTargetId;
    }

    public void setTopicUrl(String mTopicUrl) {
        this.mTopicUrl = mTopicUrl;
    }

    public void setTopicTitle(String mTopicTitle) {
        this.mTopicTitle = mTopicTitle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mTargetId);
        dest.writeString(mTopicUrl);
        dest.writeString(mTopicTitle);
    }

    /**
     * Case-sensitive lexicographic order of titles, so "Zebra" sorts before "apple" because
     * uppercase letters have lower code points.
     */
    @Override
    public int compareTo(Topic topic) {
        return mTopicTitle.compareTo(topic.getTopicTitle());
    }
}
