// Stand-in for Firebase In-App Messaging's Action (com.google.firebase:firebase-inappmessaging), which Maven Central does not serve: holds an action URL.
package com.google.firebase.inappmessaging.model;

public class Action {

    private final String actionUrl;

    public Action(String actionUrl) {
        this.actionUrl = actionUrl;
    }
}
