/*
 * Holder for any ChatMessage whose rendering does nothing, leaving the row's views as they already
 * are.
 */
package io.wondrous.sns.livechat;

import android.view.View;

import androidx.annotation.NonNull;

import io.wondrous.sns.chat.SnsChatViewHolderConfig;
import io.wondrous.sns.data.model.broadcast.chat.ChatMessage;

class UnknownMessageHolder extends ChatHolder<ChatMessage> {

	public UnknownMessageHolder(View itemView) {
		super(itemView);
	}

	@Override
	public void renderChatMessage(@NonNull ChatMessage item, @NonNull io.wondrous.sns.chat.ChatViewHolderConfig config) {
	}
}
