package com.rensavik.android.chat

import android.view.View

/**
 * Sends taps on a message row to the presenter with the row's position.
 */
internal class MessageClickListener(
    private val adapter: ChatFragment.ConversationMessagesAdapter,
    private val holder: ChatFragment.MessageViewHolder
) : View.OnClickListener {

    override fun onClick(view: View) {
        val adapterPosition = holder.adapterPosition
        // -1 means the holder has no valid position, so the tap is dropped.
        if (adapterPosition != -1) {
            adapter.fragment.presenter.onItemClick(holder as ChatContract.View.MessageView, adapterPosition)
        }
    }
}
