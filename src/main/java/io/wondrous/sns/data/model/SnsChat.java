package io.wondrous.sns.data.model;

import androidx.annotation.NonNull;

/**
 * A chat room, known by its name; a private chat is one between given users only.
 */
public interface SnsChat {
    @NonNull
    String getName();

    boolean isPrivate();
}
