/*
 * Passes a tap on a chat message to the fragment's presenter. It sends the holder, seen as a
 * message view, and the holder's current adapter position.
 */
package com.rensavik.android.chat

import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class MessageClickListener(
    private val adapter: ChatFragment.ConversationMessagesAdapter,
    private val holder: ChatFragment.MessageViewHolder
) : View.OnClickListener {

    override fun onClick(view: View) {
        val adapterPosition = holder.adapterPosition
        // A holder with no valid position drops the tap.
        if (adapterPosition != RecyclerView.NO_POSITION) {
            // The cast throws if the holder does not also implement the message view interface.
            adapter.fragment.presenter.onItemClick(holder as ChatContract.View.MessageView, adapterPosition)
        }
    }
}
