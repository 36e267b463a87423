package com.rensavik.android.chat

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.rensavik.android.R

/**
 * [ViewGroup] containing the outgoing chat timestamp.
 */
val View.chatOutgoingTextTimestampContainer: ViewGroup get() = findViewById(R.id.chatOutgoingTextTimestampContainer)

/**
 * Timestamp view of an outgoing chat message.
 */
val View.chatOutgoingTextTimestampView: TextView get() = findViewById(R.id.chatOutgoingTextTimestampView)

/**
 * Read receipt indicator of the chat.
 */
val View.chatReadReceiptIndicator: ImageView get() = findViewById(R.id.chatReadReceiptIndicator)
