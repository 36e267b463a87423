/*
 * Join row for new-viewer messages that shows the message's own text. It ignores the badge
 * drawables the base class passes in, and takes its colour from the text colours for this message
 * type and the config.
 */
package io.wondrous.sns.livechat

import android.graphics.drawable.Drawable
import android.view.View
import io.wondrous.sns.JoinChatMessage
import io.wondrous.sns.NewViewerJoinChatMessage
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.chat.ChatViewHolderConfig
import io.wondrous.sns.ui.adapters.IAdapterCallback
import java.util.ArrayList

class NewViewerJoinHolder(view: View, loader: SnsImageLoader, callback: IAdapterCallback?)
    : ViewerJoinHolder<NewViewerJoinChatMessage>(view, loader, callback) {
    override fun setViewerText(msg: JoinChatMessage, badges: ArrayList<Drawable>, config: ChatViewHolderConfig) {
        messageView.text = msg.messageText
        messageView.setTextColor(getTextColors(msg as NewViewerJoinChatMessage, config).messageColor)
    }
}
