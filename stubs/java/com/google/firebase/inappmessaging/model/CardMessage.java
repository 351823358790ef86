// Stand-in for Firebase In-App Messaging's CardMessage (com.google.firebase:firebase-inappmessaging), which Maven Central does not serve: holds a card message's parts.
package com.google.firebase.inappmessaging.model;

import java.util.Map;

/**
 * Stores each part exactly as passed, null included, and checks none of them; the message type is
 * always CARD.
 */
public class CardMessage extends InAppMessage {

    private final Text title;
    private final Text body;
    private final String backgroundHexColor;
    private final Action primaryAction;
    private final Action secondaryAction;
    private final ImageData portraitImageData;
    private final ImageData landscapeImageData;

    public CardMessage(CampaignMetadata campaignMetadata, Text title, Text body, String backgroundHexColor,
                       Action primaryAction, Action secondaryAction, ImageData portraitImageData,
                       ImageData landscapeImageData, Map<String, String> data) {
        super(campaignMetadata, MessageType.CARD, data);
        this.title = title;
        this.body = body;
        this.backgroundHexColor = backgroundHexColor;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.portraitImageData = portraitImageData;
        this.landscapeImageData = landscapeImageData;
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

    public Action getPrimaryAction() {
        return primaryAction;
    }

    public Action getSecondaryAction() {
        return secondaryAction;
    }

    public ImageData getPortraitImageData() {
        return portraitImageData;
    }

    public ImageData getLandscapeImageData() {
        return landscapeImageData;
    }
}
