// Stand-in for Firebase In-App Messaging's FirebaseInAppMessaging (com.google.firebase:firebase-inappmessaging), which Maven Central does not serve: keeps its listeners and records what it is asked, never shows a message.
package com.google.firebase.inappmessaging;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class FirebaseInAppMessaging {

    private static final FirebaseInAppMessaging INSTANCE = new FirebaseInAppMessaging();

    /**
     * These listeners are kept but never called, since no message is ever shown.
     */
    private final Set<FirebaseInAppMessagingImpressionListener> impressionListeners = new LinkedHashSet<>();
    private final List<String> triggeredEvents = new ArrayList<>();
    private boolean automaticDataCollectionEnabled;

    private FirebaseInAppMessaging() {
    }

    public static FirebaseInAppMessaging getInstance() {
        return INSTANCE;
    }

    public synchronized void addImpressionListener(FirebaseInAppMessagingImpressionListener listener) {
        impressionListeners.add(listener);
    }

    public synchronized void removeImpressionListener(FirebaseInAppMessagingImpressionListener listener) {
        impressionListeners.remove(listener);
    }

    public synchronized void setAutomaticDataCollectionEnabled(boolean enabled) {
        this.automaticDataCollectionEnabled = enabled;
    }

    public synchronized void triggerEvent(String eventName) {
        triggeredEvents.add(eventName);
    }
}
