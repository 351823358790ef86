package com.telbeza.testzapp.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Topic history entry, parcelable and ordered by topic title.
 */
public class HistoryItem implements Parcelable,
		Comparable<HistoryItem> {

	private String mTargetId;
	private String mTopicTitle, mTopicURL, mAnchor;

	public String getAnchor() {
		return mAnchor;
	}

	public String getTargetId() {
		return mTargetId;
	}

	public String getTopicTitle() {
		return mTopicTitle;
	}

	public String getTopicURL() {
		return mTopicURL;
	}


	public void setAnchor(String mAnchor) {
		this.mAnchor = mAnchor;
	}

	public void setTargetId(String mTargetId) {
		this.mTargetId = mTargetId;
	}

	public void setTopicTitle(String mTopicTitle) {
		this.mTopicTitle = mTopicTitle;
	}

	public void setTopicURL(String mTopicURL) {
		this.mTopicURL = mTopicURL;
	}



	/**
	 * Creator required for class implementing the
	 * parcelable interface.
	 */
	public static final Creator<HistoryItem> CREATOR = new Creator<HistoryItem>() {
		public HistoryItem createFromParcel(Parcel in) {
			return new HistoryItem(in);
		}

		public HistoryItem[] newArray(int size) {
			return new HistoryItem[size];
		}
	};


	/**
	 * Restores the target id and topic title from a parcel.
	 * @param in The parcel to read the item from.
	 */
	public HistoryItem(Parcel in) {
		// Reads in the same order writeToParcel writes. Changing one without the other shifts
		// every field.
		mTargetId = in.readString();
		mTopicTitle = in.readString();
		mTopicURL = in.readString();
		mAnchor = in.readString();
	}

	public HistoryItem() {}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes the item to the parcel.
	 * The order is:
	 *   1)mTargetId
	 *   2)mTopicTitle
	 *   3)mTopicURL
	 *   4)mAnchor
	 * and has to be read in the same order in the constructor above.
	 * @param out The parcel to store the item in.
	 * @param flags Optional flags to adapt the marshalling process.
	 */
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(mTargetId);
		out.writeString(mTopicTitle);
		out.writeString(mTopicURL);
		out.writeString(mAnchor);
	}


	public int compareTo(HistoryItem another) {
		// Case-sensitive String ordering. Requires a non-null title on this item. A null title on
		// the other item throws too.
		return mTopicTitle.compareTo(another.getTopicTitle());
	}
}
