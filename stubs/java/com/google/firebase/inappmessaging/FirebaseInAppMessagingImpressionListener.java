// Stand-in for Firebase In-App Messaging's FirebaseInAppMessagingImpressionListener (com.google.firebase:firebase-inappmessaging), which Maven Central does not serve: told when a message is shown.
package com.google.firebase.inappmessaging;

import com.google.firebase.inappmessaging.model.InAppMessage;

public interface FirebaseInAppMessagingImpressionListener {

    void impressionDetected(InAppMessage inAppMessage);
}
