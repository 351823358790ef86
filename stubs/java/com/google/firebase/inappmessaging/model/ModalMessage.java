// Stand-in for Firebase In-App Messaging's ModalMessage (com.google.firebase:firebase-inappmessaging), which Maven Central does not serve: holds a modal message's parts.
package com.google.firebase.inappmessaging.model;

import java.util.Map;

/**
 * Stores each part as passed, null included, without checks; its type is always MODAL.
 */
public class ModalMessage extends InAppMessage {

    private final Text title;
    private final Text body;
    private final String backgroundHexColor;
    private final ImageData imageData;
    private final Action action;

    public ModalMessage(CampaignMetadata campaignMetadata, Text title, Text body, String backgroundHexColor,
                        ImageData imageData, Action action, Map<String, String> data) {
        super(campaignMetadata, MessageType.MODAL, data);
        this.title = title;
        this.body = body;
        this.backgroundHexColor = backgroundHexColor;
        this.imageData = imageData;
        this.action = action;
    }

    public Text getTitle() {
        return title;
    }

    public Text getBody() {
        return body;
    }

    public String getBackgroundHexColor() {
        return backgroundHexColor;
    }

    public ImageData getImageData() {
        return imageData;
    }

    public Action getAction() {
        return action;
    }
}
