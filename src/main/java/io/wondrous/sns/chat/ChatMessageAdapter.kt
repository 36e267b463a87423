/*
 * Adapts a list of chat messages for a RecyclerView. getItemViewType turns each message's class
 * into an integer view type. onCreateViewHolder passes that type to ChatViewHolderFactory to build
 * a holder, and onBindViewHolder asks the holder to render the message at that position. The item
 * list inherited from the base adapter is read by both the type lookup and binding, and one config
 * object is handed to every render.
 */
package io.wondrous.sns.chat

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.selvetor.widget.adapter.ArrayListRecyclerAdapter

import io.wondrous.sns.BouncerChatMessage
import io.wondrous.sns.ChatTipChatMessage
import io.wondrous.sns.FollowChatMessage
import io.wondrous.sns.JoinChatMessage
import io.wondrous.sns.NewViewerJoinChatMessage
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.ViewerLevelUpMessage
import io.wondrous.sns.data.model.broadcast.chat.BannedChatMessage
import io.wondrous.sns.data.model.broadcast.chat.BattleEndChatMessage
import io.wondrous.sns.data.model.broadcast.chat.ChatMessage
import io.wondrous.sns.data.model.broadcast.chat.ChatTypeChangedMessage
import io.wondrous.sns.data.model.broadcast.chat.ContentWarningChatMessage
import io.wondrous.sns.data.model.broadcast.chat.ModbotChatMessage
import io.wondrous.sns.data.model.broadcast.chat.ParticipantChatMessage
import io.wondrous.sns.data.model.broadcast.chat.StreamDescriptionChatMessage
import io.wondrous.sns.livechat.ChatHolder
import io.wondrous.sns.livechat.ChatViewHolderFactory
import io.wondrous.sns.streamerboost.SnsSpBoostActivatedParticipantChatMessage
import io.wondrous.sns.subscriptions.SnsNewSubscriberChatMessage
import io.wondrous.sns.ui.ChatMessagesFragment

/**
 * The callback and image loader are forwarded to ChatViewHolderFactory each time a holder is
 * created.
 */
class ChatMessageAdapter(
    @JvmField var mCallback: ChatMessagesFragment?,
    @JvmField val mImageLoader: SnsImageLoader
) : ArrayListRecyclerAdapter<RecyclerView.ViewHolder, ChatMessage>() {

    @JvmField
    var mChatName: String? = null
    /**
     * One config instance is passed to every render, so changing its values affects the messages
     * bound afterwards.
     */
    @JvmField
    val mChatViewHolderConfig = SnsChatViewHolderConfig()

    @JvmField
    var previousMessageHasSentGift = false

    // Maps each message class to the view type used by ChatViewHolderFactory
    override fun getItemViewType(position: Int): Int {
        val chatMessage = this.mItems[position]
        // Branches are checked in order and the first match wins, so a message that is an instance
        // of several listed classes gets the earliest code; anything unmatched falls back to 9.
        return when (chatMessage) {
            is SnsSpBoostActivatedParticipantChatMessage -> 22
            is SnsNewSubscriberChatMessage -> 20
            is NewViewerJoinChatMessage -> 21
            is JoinChatMessage -> 13
            is BouncerChatMessage -> 8
            is FollowChatMessage -> when {
                // A banned follow message shares type 2 with a banned participant message below.
                chatMessage.isBanned() -> 2
                else -> 7
            }
            is ViewerLevelUpMessage -> 17
            is ParticipantChatMessage -> when {
                chatMessage.isBanned() -> 2
                else -> 1
            }
            is BannedChatMessage -> 3
            is ContentWarningChatMessage -> 4
            is ModbotChatMessage -> 5
            is ChatTipChatMessage -> 6
            is StreamDescriptionChatMessage -> 10
            is BattleEndChatMessage -> 15
            is StreamTagChatMessage -> 19
            is ChatTypeChangedMessage -> 14
            else -> 9
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder is cast without a check, so every view type the factory handles must produce
        // a ChatHolder or binding throws ClassCastException.
        with(holder as ChatHolder<ChatMessage>) {
            renderChatMessage(mItems[position], mChatViewHolderConfig)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ChatViewHolderFactory.create(viewType, viewGroup, mCallback, mImageLoader)
    }

    override fun toString(): String {
        return super.toString() + " {chatName=" + mChatName + ", size=" + mItems.size + "}"
    }
}
