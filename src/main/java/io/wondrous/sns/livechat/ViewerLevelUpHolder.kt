/*
 * Renders a level-up chat row: after the base participant render it sets the raw message text and
 * tints the background with the viewer level's group color, with subscriber colors turned off.
 */
package io.wondrous.sns.livechat

import android.view.View
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.chat.ChatViewHolderConfig
import io.wondrous.sns.data.model.broadcast.chat.ParticipantChatMessage
import io.wondrous.sns.ui.adapters.IAdapterCallback

class ViewerLevelUpHolder<T : ParticipantChatMessage>
constructor(view: View, loader: SnsImageLoader, callback: IAdapterCallback?) : ParticipantHolder<T>(view, callback, loader) {

    /**
     * Empty override, so the base reset does nothing and the level tint stays.
     */
    override fun resetMessageBackgroundColor() { }

    override fun isSubscriberBackgroundColors(msg: T): Boolean { return false }
    override fun isSubscriberTextColors(msg: T): Boolean { return false }

    override fun renderChatMessage(msg: T, config: ChatViewHolderConfig) {
        super.renderChatMessage(msg, config)
        messageView.text = msg.message
        // Clears the boss-of-the-week level first; when viewerLevel is null, no tint is applied.
        setMessageBackgroundBotwLevel(0)
        val level = msg.viewerLevel()
        level?.run { setMessageBackgroundColors(intArrayOf(group.tintColor, 0)) }
    }
}
