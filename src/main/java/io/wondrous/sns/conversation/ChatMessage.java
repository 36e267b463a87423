package io.wondrous.sns.conversation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.UUID;

/**
 * A message the conversation input hands to the host to send: typed text, or a gift that was
 * paid for (its product and order).
 */
public class ChatMessage {
    @NonNull
    public final ConversationMessageType type;
    @Nullable
    public final String text;
    @Nullable
    public final UUID productId;
    @Nullable
    public final UUID orderId;

    public ChatMessage(@NonNull ConversationMessageType type, @Nullable String text) {
        this.type = type;
        this.text = text;
        this.productId = null;
        this.orderId = null;
    }

    public ChatMessage(@NonNull UUID productId, @Nullable UUID orderId) {
        this.type = ConversationMessageType.GIFT;
        this.text = null;
        this.productId = productId;
        this.orderId = orderId;
    }
}
