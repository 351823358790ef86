// Stand-in for Firebase In-App Messaging's InAppMessage (com.google.firebase:firebase-inappmessaging), which Maven Central does not serve: holds what every message has.
package com.google.firebase.inappmessaging.model;

import java.util.Map;

public abstract class InAppMessage {

    private final CampaignMetadata campaignMetadata;
    private final MessageType messageType;
    private final Map<String, String> data;

    protected InAppMessage(CampaignMetadata campaignMetadata, MessageType messageType, Map<String, String> data) {
        this.campaignMetadata = campaignMetadata;
        this.messageType = messageType;
        this.data = data;
    }

    public CampaignMetadata getCampaignMetadata() {
        return campaignMetadata;
    }

    public MessageType getMessageType() {
        return messageType;
    }

    public Map<String, String> getData() {
        return data;
    }
}
