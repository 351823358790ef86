// Stand-in for Firebase In-App Messaging's Text (com.google.firebase:firebase-inappmessaging), which Maven Central does not serve: holds a text and its colour.
package com.google.firebase.inappmessaging.model;

public class Text {

    private final String text;
    private final String hexColor;

    public Text(String text, String hexColor) {
        this.text = text;
        this.hexColor = hexColor;
    }
}
