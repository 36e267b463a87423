/*
 * Shows conversations in a RecyclerView, one ChatItem row per conversation, with each row's item
 * id taken from its profile id. Row clicks, long clicks and avatar clicks pass the profile id to
 * the optional listener. The clicked conversation is looked up from the holder's position at click
 * time, so rows that moved since binding still report the right one. New conversations go at the
 * top, and all entries for a member can be removed.
 */
package com.rensavik.android.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup

import com.rensavik.android.core.RecyclerViewAdapterBase
import com.rensavik.android.core.ViewWrapper
import com.rensavik.android.models.net.conversation.Conversation
import com.rensavik.android.models.net.conversation.Message
import com.rensavik.android.views.chat.ChatItem
import com.rensavik.android.views.chat.ChatItem_

import org.androidannotations.annotations.EBean
import org.androidannotations.annotations.RootContext

@EBean
open class ChatAdapter : RecyclerViewAdapterBase<Conversation, ChatItem>() {
    @RootContext
    internal lateinit var context: Context
    var unreadCount: Int = 0
    internal var listener: OnConversationClickListener? = null

    fun setListener(listener: OnConversationClickListener?) {
        this.listener = listener
    }

    override fun getItemId(position: Int): Long {
        // Throws if a conversation's profile id is null.
        return items[position].profile.id!!.toLong()
    }

    override fun onCreateItemView(parent: ViewGroup, viewType: Int): ChatItem {
        return ChatItem_.build(context)
    }

    /**
     * Linear scan returning the first conversation whose profile id equals the sender id, or null
     * when none match.
     */
    internal fun findConversation(message: Message<*>): Conversation? {
        for (conversation in items) {
            if (conversation.profile.id == message.senderId) {
                return conversation
            }
        }
        return null
    }

    fun addNewConversation(conversation: Conversation) {
        // Index 0 puts the newest conversation first; every later position shifts, hence the full
        // refresh.
        items.add(0, conversation)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(
        holder: ViewWrapper<ChatItem>,
        position: Int
    ) {
        val conversation = items[position]
        holder.view.bind(conversation)
        // Looking up the position inside each click handler, instead of capturing position, keeps
        // clicks correct after removals; a holder with no position ignores the click.
        holder.view.photo.setOnClickListener {
            val conversation = maybeGetConversationForHolder(holder)
            conversation?.let { listener?.onAvatarClick(conversation.profile.id) }
        }
        holder.setOnClickListener {
            val conversation = maybeGetConversationForHolder(holder)
            conversation?.let { listener?.onConversationClick(conversation.profile.id) }
        }
        holder.view.setOnLongClickListener {
            val conversation = maybeGetConversationForHolder(holder)
            conversation?.let { listener?.onLongConversationClick(conversation.profile.id) }
            // Returning true consumes the long press so no ordinary click follows it.
            return@setOnLongClickListener true
        }
    }

    private fun maybeGetConversationForHolder(holder: RecyclerView.ViewHolder): Conversation? {
        val currentPosition = holder.adapterPosition
        return if (currentPosition != RecyclerView.NO_POSITION) items[currentPosition] else null
    }

    fun removeConversation(memberId: Long?) {
        // Size is re-read on each pass since items are removed inside the loop
        var i = 0
        // Removes every match: for ids [5,5,7] removing 5, i stays 0 twice, leaving [7].
        while (i < items.size) {
            if (items[i].profile.id == memberId) {
                items.removeAt(i)
                notifyItemRemoved(i)
            } else {
                i++
            }
        }
    }

    interface OnConversationClickListener {
        fun onConversationClick(memberId: Long?)

        fun onLongConversationClick(memberId: Long?)

        fun onAvatarClick(memberId: Long?)
    }
}
