/*
 * Holds one catalogue item's details, mostly as plain strings plus two nullable numeric ids, and
 * carries them across Android Parcel boundaries. writeToParcel emits every field in a fixed order.
 * The Parcel constructor, reached through CREATOR when the platform rebuilds the object, reads
 * them back in that same order. Outside parcelling, the getters and setters only read or replace
 * single fields and do no validation or conversion, so any field may be null.
 */
package com.telbeza.testzapp.repository.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Product implements Parcelable {

    /**
     * Price, dates, SKU and the ISBNs are all raw strings, so nothing here parses or checks their
     * format. A null in any of them is carried through a Parcel as null by writeString and
     * readString.
     */
    private String productKey, productName, SKU, price, imagePath, playStoreURL, category, metadata, createdDateTime;
    private String updatedDateTime;
    /**
     * Boxed Longs so that null can mean "not set". The parcel code writes a presence byte before
     * each one so that null survives the round trip.
     */
    private Long addedBy, updatedBy;
    private String emailId, fullDescription, shortDescription, publisherName, editor, author;
    private String printEditionBasedOn, ISBN10, ISBN13, Status;

    /**
     * The platform calls createFromParcel to rebuild a Product. newArray only allocates an array
     * of the requested size whose slots are all null, for typed array reads.
     */
    public final static Parcelable.Creator<Product> CREATOR = new Creator<Product>() {
        @SuppressWarnings({"unchecked"})
        public Product createFromParcel(Parcel in) {
            return new Product(in);
        }

        public Product[] newArray(int size) {
            return (new Product[size]);
        }
    };

    /**
     * Reads values in exactly the order writeToParcel writes them. A Parcel carries no field
     * names, so adding, removing or reordering a field on only one side shifts every later read
     * onto the wrong data.
     */
    protected Product(Parcel in) {
        this.productKey = in.readString();
        this.productName = in.readString();
        this.SKU = in.readString();
        this.price = in.readString();
        this.imagePath = in.readString();
        this.playStoreURL = in.readString();
        this.category = in.readString();
        this.metadata = in.readString();
        this.createdDateTime = in.readString();
        this.updatedDateTime = in.readString();
        // A leading byte marks whether the nullable Long follows
        if (in.readByte() == 0) {
            this.addedBy = null;
        } else {
            this.addedBy = in.readLong();
        }
        // Uses the same presence-byte scheme for updatedBy, which must follow addedBy to match the
        // write order.
        if (in.readByte() == 0) {
            this.updatedBy = null;
        } else {
            this.updatedBy = in.readLong();
        }
        // The remaining strings continue the sequence after the two Long blocks, in the order
        // emailId through Status.
        this.emailId = in.readString();
        this.fullDescription = in.readString();
        this.shortDescription = in.readString();
        this.publisherName = in.readString();
        this.editor = in.readString();
        this.author = in.readString();
        this.printEditionBasedOn = in.readString();
        this.ISBN10 = in.readString();
        this.ISBN13 = in.readString();
        this.Status = in.readString();
    }

    /**
     * Leaves every field null, for callers that fill the object through setters.
     */
    public Product() {
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    /**
     * The flags argument is ignored. The sequence below is the wire format that the Parcel
     * constructor depends on, so any change must be mirrored there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(productKey);
        dest.writeString(productName);
        dest.writeString(SKU);
        dest.writeString(price);
        dest.writeString(imagePath);
        dest.writeString(playStoreURL);
        dest.writeString(category);
        dest.writeString(metadata);
        dest.writeString(createdDateTime);
        dest.writeString(updatedDateTime);
        // Example: addedBy = 42 writes byte 1 and then long 42. addedBy = null writes only byte 0,
        // and the reader then skips the long read.
        if (addedBy == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(addedBy);
        }
        // updatedBy is handled the same way, and it comes second so that the reader meets the two
        // presence bytes in this order.
        if (updatedBy == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(updatedBy);
        }
        dest.writeString(emailId);
        dest.writeString(fullDescription);
        dest.writeString(shortDescription);
        dest.writeString(publisherName);
        dest.writeString(editor);
        dest.writeString(author);
        dest.writeString(printEditionBasedOn);
        dest.writeString(ISBN10);
        dest.writeString(ISBN13);
        dest.writeString(Status);
    }

    public void setUpdatedBy(Long updatedBy) {
        this.updatedBy = updatedBy;
    }

    public void setISBN13(String ISBN13) {
        this.ISBN13 = ISBN13;
    }

    public void setISBN10(String iSBN10) {
        ISBN10 = iSBN10;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public void setSKU(String sKU) {
        SKU = sKU;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setMetadata(String metadata) {
        this.metadata = metadata;
    }

    public void setStatus(String status) {
        Status = status;
    }

    /**
     * May return null when no id was set, so a caller that unboxes to long must check first.
     */
    public Long getAddedBy() {
        return addedBy;
    }

    public void setAddedBy(Long addedBy) {
        this.addedBy = addedBy;
    }

    public void setCreatedDateTime(String createdDateTime) {
        this.createdDateTime = createdDateTime;
    }

    public void setPlayStoreURL(String playStoreURL) {
        this.playStoreURL = playStoreURL;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setUpdatedDateTime(String updatedDateTime) {
        this.updatedDateTime = updatedDateTime;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public void setFullDescription(String fullDescription) {
        this.fullDescription = fullDescription;
    }

    public void setPublisherName(String publisherName) {
        this.publisherName = publisherName;
    }

    public void setPrintEditionBasedOn(String printEditionBasedOn) {
        this.printEditionBasedOn = printEditionBasedOn;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setEditor(String editor) {
        this.editor = editor;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getPlayStoreURL() {
        return playStoreURL;
    }

    public String getPrice() {
        return price;
    }

    public String getProductKey() {
        return productKey;
    }

    public String getProductName() {
        return productName;
    }

    public String getCreatedDateTime() {
        return createdDateTime;
    }

    public String getUpdatedDateTime() {
        return updatedDateTime;
    }

    /**
     * Like getAddedBy, this can be null, including after a round trip through a Parcel if null was
     * written.
     */
    public Long getUpdatedBy() {
        return updatedBy;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getFullDescription() {
        return fullDescription;
    }

    public String getPublisherName() {
        return publisherName;
    }

    public String getPrintEditionBasedOn() {
        return printEditionBasedOn;
    }

    public String getISBN10() {
        return ISBN10;
    }

    public String getCategory() {
        return category;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public String getISBN13() {
        return ISBN13;
    }

    public String getMetadata() {
        return metadata;
    }

    public String getStatus() {
        return Status;
    }

    public String getAuthor() {
        return author;
    }

    public String getEditor() {
        return editor;
    }

    public String getSKU() {
        return SKU;
    }

}
