/*
 * Copies the fields of a Firebase in-app message into a plain object that Gson can serialize,
 * stamped with its creation time in milliseconds. The message type decides which fields are
 * filled. Card messages supply primary and secondary actions and portrait and landscape images,
 * and modal messages supply a single action and image. Both supply title, body and background
 * color. Any other type keeps only the type, campaign metadata and data, and the rest stay null.
 */
package com.telbeza.testzapp.analytics;

import com.google.firebase.inappmessaging.model.Action;
import com.google.firebase.inappmessaging.model.CampaignMetadata;
import com.google.firebase.inappmessaging.model.CardMessage;
import com.google.firebase.inappmessaging.model.ImageData;
import com.google.firebase.inappmessaging.model.InAppMessage;
import com.google.firebase.inappmessaging.model.MessageType;
import com.google.firebase.inappmessaging.model.ModalMessage;
import com.google.firebase.inappmessaging.model.Text;

import java.util.Map;
import java.util.Objects;

public class FirebaseInAppMessage {

    private long dateTime;

    private Map<String, String> data;

    private String backgroundHexColor;
    private MessageType messageType;
    private CampaignMetadata campaignMetadata;
    private Action primaryAction;
    private Action secondaryAction;
    private Action action;
    private ImageData portraitImageData;
    private ImageData landscapeImageData;
    private ImageData imageData;
    private Text body;
    private Text title;

    /**
     * Leaves every field at its default: null references and a zero time.
     */
    public FirebaseInAppMessage(){}

    public FirebaseInAppMessage(InAppMessage message) {

        this.messageType = message.getMessageType();
        this.campaignMetadata = message.getCampaignMetadata();
        this.data = message.getData();

        // Taken at construction, so it records when the impression was handled here.
        dateTime = System.currentTimeMillis();

        // A null message type throws NullPointerException here.
        switch (Objects.requireNonNull(message.getMessageType())) {
            case CARD:
                // The cast relies on the SDK giving a CardMessage for the CARD type.
                CardMessage cardMessage = (CardMessage) message;
                title = cardMessage.getTitle();
                body = cardMessage.getBody();
                backgroundHexColor = cardMessage.getBackgroundHexColor();
                primaryAction = cardMessage.getPrimaryAction();
                secondaryAction = cardMessage.getSecondaryAction();
                portraitImageData = cardMessage.getPortraitImageData();
                landscapeImageData = cardMessage.getLandscapeImageData();
                break;
            case MODAL:
                ModalMessage modalMessage = (ModalMessage) message;
                title = modalMessage.getTitle();
                body = modalMessage.getBody();
                backgroundHexColor = modalMessage.getBackgroundHexColor();
                imageData = modalMessage.getImageData();
                action = modalMessage.getAction();
                break;
        }
    }

    /**
     * The id is the creation time as decimal text, so 1500 ms gives "1500", and two messages made
     * in the same millisecond share an id.
     */
    public String getInAppMessageId() {
        return String.valueOf(dateTime);
    }

    public Action getAction() {
        return action;
    }

    public String getBackgroundHexColor() {
        return backgroundHexColor;
    }

    public Text getBody() {
        return body;
    }

    public CampaignMetadata getCampaignMetadata() {
        return campaignMetadata;
    }

    public Map<String, String> getData() {
        return data;
    }

    public long getDateTime() {
        return dateTime;
    }

    public ImageData getImageData() {
        return imageData;
    }

    public ImageData getLandscapeImageData() {
        return landscapeImageData;
    }

    public MessageType getMessageType() {
        return messageType;
    }

    public ImageData getPortraitImageData() {
        return portraitImageData;
    }

    public Action getPrimaryAction() {
        return primaryAction;
    }

    public Action getSecondaryAction() {
        return secondaryAction;
    }

    public Text getTitle() {
        return title;
    }

}
