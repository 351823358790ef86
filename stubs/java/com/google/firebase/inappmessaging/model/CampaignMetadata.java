// Stand-in for Firebase In-App Messaging's CampaignMetadata (com.google.firebase:firebase-inappmessaging), which Maven Central does not serve: holds the campaign's id and name.
package com.google.firebase.inappmessaging.model;

public class CampaignMetadata {

    private final String campaignId;
    private final String campaignName;
    private final boolean isTestMessage;

    public CampaignMetadata(String campaignId, String campaignName, boolean isTestMessage) {
        this.campaignId = campaignId;
        this.campaignName = campaignName;
        this.isTestMessage = isTestMessage;
    }
}
