package io.wondrous.sns.data.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Date;

/**
 * One message of a broadcast's chat, with the participant who sent it.
 */
public interface SnsChatMessage {

    /** Classification the server gives a message whose text it held back. */
    String CLASSIFICATION_CENSORED = "censored";

    enum Status {
        DELIVERED,
        CENSORED
    }

    SnsChat getChat();

    @NonNull
    String getName();

    @NonNull
    String getText();

    @Nullable
    String getType();

    @Nullable
    String getClassification();

    Date getCreatedAt();

    @Nullable
    String getDestinationUserId();

    @Nullable
    String getSenderNetworkUserId();

    @Nullable
    String getSourceGroupName();

    SnsChatParticipant getParticipant();

    /** Derived from the classification: a censored message was not shown to the others. */
    @NonNull
    default Status getStatus() {
        return CLASSIFICATION_CENSORED.equals(getClassification()) ? Status.CENSORED : Status.DELIVERED;
    }
}
