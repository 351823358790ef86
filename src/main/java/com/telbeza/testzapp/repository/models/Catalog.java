/*
 * Plain holder for a last-updated timestamp string, an array of Product and a special-features
 * text, each set through a setter and read back through a getter.
 */
package com.telbeza.testzapp.repository.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Catalog implements Parcelable {

	private String mLastUpdatedDateTime;
	private Product[] mProducts;
	private String mSpecialFeatureText;

	public Catalog() {

	}

	public Catalog(Parcel in) {

	}

	public int describeContents() {
		return 0;
	}

	public String getLastUpdatedDateTime() {
		return mLastUpdatedDateTime;
	}

	/**
	 * Returns the stored array itself, so changes the caller makes to its elements are seen by
	 * this catalog.
	 */
	public Product[] getProducts() {
		return mProducts;
	}

	/**
	 * Reads mSpecialFeatureText; the getter and setter names differ from the field name.
	 */
	public String getSpecialFeatures() {
		return mSpecialFeatureText;
	}

	public void setLastUpdatedDateTime(String lastUpdatedDateTime) {
		mLastUpdatedDateTime = lastUpdatedDateTime;
	}

	public void setProducts(Product[] products) {
		mProducts = products;
	}

	public void setSpecialFeatures(String specialFeatureText) {
		this.mSpecialFeatureText = specialFeatureText;
	}

	public static final Parcelable.Creator<Catalog> CREATOR = new Parcelable.Creator<Catalog>() {
		@Override
		public Catalog createFromParcel(Parcel parcel) {
			return new Catalog(parcel);
		}

		@Override
		public Catalog[] newArray(int size) {
			return new Catalog[size];
		}
	};

	public void writeToParcel(Parcel arg0, int arg1) {

	}
}
