// Stand-in for Firebase In-App Messaging's ImageData (com.google.firebase:firebase-inappmessaging), which Maven Central does not serve: holds an image URL.
package com.google.firebase.inappmessaging.model;

public class ImageData {

    private final String imageUrl;

    public ImageData(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
