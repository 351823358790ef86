// Stand-in for Firebase In-App Messaging's MessageType (com.google.firebase:firebase-inappmessaging), which Maven Central does not serve: the kinds of message the app reads.
package com.google.firebase.inappmessaging.model;

/**
 * The library also has BANNER, IMAGE_ONLY and UNSUPPORTED.
 */
public enum MessageType {
    CARD,
    MODAL
}
