/*
 * Mutable bean describing a title with its current edition, purchase texts, update requirement,
 * reminders and feature list, passed between Android components as a Parcelable. The Parcel
 * constructor and writeToParcel share one field order, and all eighteen fields are written. Nested
 * lists of Edition, StudyReminder and InAppSubscription use Parcel's generic list encoding and are
 * read back with each element class's loader.
 */
package com.telbeza.testzapp.repository.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Title implements Parcelable {

    private String mShortName;
    private String mCreatorId;
    private String mSample;
    private String mSKU;
    private List<Edition> mEditions;
    private String mCurrentEditionInAppPrice;
    private String mCurrentEditionInAppProductID;
    private String mCurrentEditionDisplayName;
    private String mMediaURL;
    private String mMinimumVersionAndroid;
    private boolean mForceUpdate;
    private String mInAppSubHeader;
    private List<StudyReminder> notificationData;
    private String mTermsAndConditions;
    private String mInAppHeader;
    private ArrayList<InAppSubscription> mInAppSubscriptions;
    private List<String> mFeatureList;
    private String mCurrentEdition;

    public Title() {
    }

    /**
     * Android looks up this field to rebuild Title objects from a Parcel. newArray supplies typed
     * arrays.
     */
    public final static Parcelable.Creator<Title> CREATOR = new Creator<Title>() {
        @SuppressWarnings({"unchecked"})
        public Title createFromParcel(Parcel in) {
            return new Title(in);
        }

        public Title[] newArray(int size) {
            return (new Title[size]);
        }

    };

    /**
     * The read order must mirror writeToParcel. For example, mCurrentEdition is declared last but
     * is read third, because it is written third.
     */
    public Title(Parcel in) {
        this.mShortName = in.readString();
        this.mCreatorId = in.readString();
        this.mCurrentEdition = in.readString();
        this.mSample = in.readString();
        this.mSKU = in.readString();
        this.mCurrentEditionInAppProductID = in.readString();
        this.mCurrentEditionInAppPrice = in.readString();
        this.mCurrentEditionDisplayName = in.readString();
        this.mMinimumVersionAndroid = in.readString();
        // Any non-zero byte means true, matching the 0x01/0x00 written for the flag.
        this.mForceUpdate = in.readByte() != 0x00;
        // readArrayList returns a raw ArrayList that is assigned to a typed list without a check.
        // The element types are whatever writeList stored, and the class loader lets Parcel
        // resolve Edition.
        this.mEditions = in.readArrayList(Edition.class.getClassLoader());
        this.mMediaURL = in.readString();
        this.mInAppSubHeader = in.readString();
        // StudyReminder entries were written as Serializables, so they come back through Java
        // deserialization.
        this.notificationData = in.readArrayList(StudyReminder.class.getClassLoader());
        this.mTermsAndConditions = in.readString();
        this.mInAppHeader = in.readString();
        // Assigned to an ArrayList field, which works because readArrayList always builds an
        // ArrayList.
        this.mInAppSubscriptions = in.readArrayList(InAppSubscription.class.getClassLoader());
        // createStringArrayList returns null if a null list was written, so an absent feature list
        // stays absent.
        this.mFeatureList = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags are ignored. A new field has to be written here and read in the constructor at the
     * same position, or every field after it is decoded from the wrong bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mShortName);
        dest.writeString(mCreatorId);
        dest.writeString(mCurrentEdition);
        dest.writeString(mSample);
        dest.writeString(mSKU);
        dest.writeString(mCurrentEditionInAppProductID);
        dest.writeString(mCurrentEditionInAppPrice);
        dest.writeString(mCurrentEditionDisplayName);
        dest.writeString(mMinimumVersionAndroid);
        // Encodes the flag as one byte, because Parcel's own boolean helpers are not used.
        dest.writeByte((byte) (mForceUpdate ? 0x01 : 0x00));
        dest.writeList(mEditions);
        dest.writeString(mMediaURL);
        dest.writeString(mInAppSubHeader);
        // The reminder list is written element by element, and each StudyReminder is serialized
        // because it is not Parcelable.
        dest.writeList(notificationData);
        dest.writeString(mTermsAndConditions);
        dest.writeString(mInAppHeader);
        dest.writeList(mInAppSubscriptions);
        dest.writeStringList(mFeatureList);
    }

    public String getShortName() {
        return mShortName;
    }

    public String getCreatorId() {
        return mCreatorId;
    }

    public String getCurrentEdition() {
        return mCurrentEdition;
    }

    public void setCurrentEdition(String currentEdition) {
        this.mCurrentEdition = currentEdition;
    }

    public void setCreatorId(String creatorId) {
        this.mCreatorId = creatorId;
    }

    public void setShortName(String shortName) {
        this.mShortName = shortName;
    }

    public String getSKU() {
        return mSKU;
    }

    public void setSKU(String SKU) {
        this.mSKU = SKU;
    }

    public String getSample() {
        return mSample;
    }

    public void setSample(String mSample) {
        this.mSample = mSample;
    }

    public List<Edition> getEditions() {
        return mEditions;
    }

    public void setEditions(List<Edition> editions) {
        this.mEditions = editions;
    }

    public String getCurrentEditionInAppProductID() {
        return mCurrentEditionInAppProductID;
    }

    public void setCurrentEditionInAppProductID(String mCurrentEditionInAppProductID) {
        this.mCurrentEditionInAppProductID = mCurrentEditionInAppProductID;
    }

    public String getCurrentEditionInAppPrice() {
        return mCurrentEditionInAppPrice;
    }

    public void setCurrentEditionInAppPrice(String mCurrentEditionInAppPrice) {
        this.mCurrentEditionInAppPrice = mCurrentEditionInAppPrice;
    }

    public String getCurrentEditionDisplayName() {
        return mCurrentEditionDisplayName;
    }

    public void setCurrentEditionDisplayName(String currentEditionDisplayName) {
        this.mCurrentEditionDisplayName = currentEditionDisplayName;
    }

    public boolean ismForceUpdate() {
        return mForceUpdate;
    }

    public void setmForceUpdate(boolean mForceUpdate) {
        this.mForceUpdate = mForceUpdate;
    }

    /**
     * Stored as a String. No version parsing or comparison happens in this class.
     */
    public String getMinimumVersionAndroid() {
        return mMinimumVersionAndroid;
    }

    public void setMinimumVersionAndroid(String MinimumVersionAndroid) {
        this.mMinimumVersionAndroid = MinimumVersionAndroid;
    }

    public String getMediaURL() {
        return mMediaURL;
    }

    public void setMediaURL(String mMediaURL) {
        this.mMediaURL = mMediaURL;
    }

    /**
     * Returns the live list, so a caller's edits change this Title directly.
     */
    public List<StudyReminder> getNotificationData() {
        return notificationData;
    }

    public void setNotificationData(List<StudyReminder> notificationData) {
        this.notificationData = notificationData;
    }

    public String getInAppSubHeader() {
        return mInAppSubHeader;
    }

    public void setInAppSubHeader(String mInAppSubHeader) {
        this.mInAppSubHeader = mInAppSubHeader;
    }

    public String getInAppHeader() {
        return mInAppHeader;
    }

    public void setInAppHeader(String mInAppHeader) {
        this.mInAppHeader = mInAppHeader;
    }

    /**
     * Returns the concrete ArrayList type, and the matching setter requires one too, unlike the
     * List-typed accessors elsewhere in this class.
     */
    public ArrayList<InAppSubscription> getInAppSubscriptions() {
        return mInAppSubscriptions;
    }

    public void setInAppSubscriptions(ArrayList<InAppSubscription> mInAppSubscriptions) {
        this.mInAppSubscriptions = mInAppSubscriptions;
    }

    public String getTermsAndConditions() {
        return mTermsAndConditions;
    }

    public void setTermsAndConditions(String mTermsAndConditions) {
        this.mTermsAndConditions = mTermsAndConditions;
    }

    public List<String> getFeatureList() {
        return mFeatureList;
    }

    public void setFeatureList(List<String> mFeatureList) {
        this.mFeatureList = mFeatureList;
    }

}
