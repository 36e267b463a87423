/*
 * Abstract RecyclerView view holder for chat rows, typed by the ChatMessage subtype it shows;
 * subclasses put their binding in renderChatMessage.
 */
package io.wondrous.sns.livechat;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.wondrous.sns.chat.ChatViewHolderConfig;
import io.wondrous.sns.data.model.broadcast.chat.ChatMessage;

public abstract class ChatHolder<T extends ChatMessage> extends RecyclerView.ViewHolder {

    public ChatHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * Binds the data to UI.
     *
     * @param item the chat message to display
     */
    public abstract void renderChatMessage(@NonNull T item, @NonNull ChatViewHolderConfig config);

    @NonNull
    @Override
    public final String toString() {
        // Prefixes the concrete subclass name, e.g. "StreamDescriptionHolder " followed by the
        // ViewHolder description; it is final so every holder prints the same way.
        return getClass().getSimpleName() + " " + super.toString();
    }
}
