package io.wondrous.sns.data.model.broadcast.chat;

import androidx.annotation.Nullable;

/**
 * One line of a broadcast's chat list: a participant's message or a notice (ban, battle end,
 * chat type change, moderation warning...).
 */
public interface ChatMessage {
    @Nullable
    String getMessage();
}
