/*
 * Holds a product id and two price strings, one per store platform, all null until set. It can be
 * written to and rebuilt from a Parcel, with the three strings in a fixed order.
 */
package com.telbeza.testzapp.repository.models;

import android.os.Parcel;
import android.os.Parcelable;

public class InAppProduct implements Parcelable {

    private String mProductId = null;
    private String mPriceIOS = null;
    private String mPriceAndroid = null;

    public InAppProduct() {
    }

    /**
     * Reads product id, iOS price, then Android price, matching the order writeToParcel writes
     * them.
     */
    public InAppProduct(Parcel in) {
        mProductId = in.readString();
        mPriceIOS = in.readString();
        mPriceAndroid = in.readString();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeString(mProductId);
        out.writeString(mPriceIOS);
        out.writeString(mPriceAndroid);
    }

    public static final Parcelable.Creator<InAppProduct> CREATOR
            = new Parcelable.Creator<InAppProduct>() {
        public InAppProduct createFromParcel(Parcel in) {
            return new InAppProduct(in);
        }

        public InAppProduct[] newArray(int size) {
            return new InAppProduct[size];
        }
    };

    public String getPriceAndroid() {
        return mPriceAndroid;
    }

    public String getPriceIOS() {
        return mPriceIOS;
    }

    public String getProductId() {
        return mProductId;
    }

    public void setPriceAndroid(String priceAndroid) {
        this.mPriceAndroid = priceAndroid;
    }

    public void setPriceIOS(String priceIOS) {
        this.mPriceIOS = priceIOS;
    }

    public void setProductId(String productId) {
        this.mProductId = productId;
    }
}
