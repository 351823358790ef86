/*
 * Holds a subscription's product id, name, price, description, numeric type, special-offer text
 * and an offer-visibility flag, filled through setters. It can travel in a Parcel, but only the
 * first six fields are written and read, so visibility is not carried across.
 */
package com.telbeza.testzapp.repository.models;

import android.os.Parcel;
import android.os.Parcelable;

public class InAppSubscription implements Parcelable {

	private String mProductId = null;
	private String mName = null;
	private String mPrice = null;
	private String mDescription = null;
	/**
	 * Defaults to 0 and crosses a Parcel as an int, unlike the other fields, which are strings.
	 */
	private int mType = 0;
	private String mSpecialOffer = null;
	/**
	 * Defaults to true; the Parcel constructor never reads it, so an unparceled subscription
	 * always reports the offer as visible.
	 */
	private boolean mOfferVisibility = true;

	public InAppSubscription() {
	}

	/**
	 * Reads id, name, price, description, type and special offer in the same order writeToParcel
	 * writes them; changing one side requires changing the other.
	 */
	public InAppSubscription(Parcel in) {
		mProductId = in.readString();
		mName = in.readString();
		mPrice = in.readString();
		mDescription = in.readString();
		mType = in.readInt();
		mSpecialOffer = in.readString();
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel out, int flags) {
		out.writeString(mProductId);
		out.writeString(mName);
		out.writeString(mPrice);
		out.writeString(mDescription);
		out.writeInt(mType);
		out.writeString(mSpecialOffer);
	}

	public static final Parcelable.Creator<InAppSubscription> CREATOR
            = new Parcelable.Creator<InAppSubscription>() {
		public InAppSubscription createFromParcel(Parcel in) {
			return new InAppSubscription(in);
		}

		public InAppSubscription[] newArray(int size) {
			return new InAppSubscription[size];
		}
	};

	public String getDescription() {
		return mDescription;
	}

	public String getName() {
		return mName;
	}

	public boolean isOfferVisible() {
		return mOfferVisibility;
	}

	public String getPrice() {
		return mPrice;
	}

	public String getProductId() {
		return mProductId;
	}

	public String getSpecialOffer() {
		return mSpecialOffer;
	}

	public int getType() {
		return mType;
	}

	public void setDescription(String description) {
		this.mDescription = description;
	}

	public void setName(String name) {
		this.mName = name;
	}

	public void setOfferVisibility(boolean offerVisibility) {
		mOfferVisibility = offerVisibility;
	}

	public void setPrice(String price) {
		this.mPrice = price;
	}

	public void setProductId(String productId) {
		this.mProductId = productId;
	}

	public void setSpecialOffer(String specialOffer) {
		this.mSpecialOffer = specialOffer;
	}

	public void setType(int type) {
		this.mType = type;
	}
}
