/*
 * Passes a long press on a chat message to the presenter. The presenter's answer is returned as
 * whether the press was consumed.
 */
package com.rensavik.android.chat

import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class MessageLongClickListener(
    private val adapter: ChatFragment.ConversationMessagesAdapter,
    private val holder: ChatFragment.MessageViewHolder
) : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {
        val adapterPosition = holder.adapterPosition

        return if (adapterPosition != RecyclerView.NO_POSITION) {
            adapter.fragment.presenter.onItemLongClick(holder as ChatContract.View.MessageView, adapterPosition)
        } else {
            // With no valid position, the press is reported as not handled.
            false
        }
    }
}
