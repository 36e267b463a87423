/*
 * Shows a chat message from a banned participant: it renders like any participant message, then
 * swaps the text for the banned notice and turns off subscriber text and background colors.
 */
package io.wondrous.sns.livechat;

import android.view.View;

import androidx.annotation.NonNull;

import io.wondrous.sns.SnsImageLoader;
import io.wondrous.sns.chat.ChatViewHolderConfig;
import io.wondrous.sns.data.model.broadcast.chat.ParticipantChatMessage;
import io.wondrous.sns.ui.adapters.IAdapterCallback;

import sns.core.R;

public class BannedChatMessageHolder extends ParticipantHolder<ParticipantChatMessage> {

    public BannedChatMessageHolder(View itemView, IAdapterCallback callback, SnsImageLoader imageLoader) {
        super(itemView, callback, imageLoader);
    }

    @Override
    public void renderChatMessage(@NonNull ParticipantChatMessage chatMessage, @NonNull ChatViewHolderConfig config) {
        super.renderChatMessage(chatMessage, config);
        // This is set after the superclass call so the banned notice is the final text, whatever
        // the superclass wrote into messageView.
        messageView.setText(messageView.getContext().getString(R.string.sns_broadcast_chat_msg_banned));
    }

    @Override
    public boolean isSubscriberTextColors(@NonNull ParticipantChatMessage chatMessage) {
        return false;
    }

    @Override
    public boolean isSubscriberBackgroundColors(@NonNull ParticipantChatMessage chatMessage) {
        return false;
    }
}
