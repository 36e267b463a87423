package com.rensavik.android.chat

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.rensavik.android.R

/**
 * [ViewGroup] containing the outgoing chat timestamp.
 */
fun View.getChatOutgoingTextTimestampContainer(): ViewGroup = findViewById(R.id.chatOutgoingTextTimestampContainer)

/**
 * Timestamp view of an outgoing chat message.
 */
fun View.getChatOutgoingTextTimestampView(): TextView = findViewById(R.id.chatOutgoingTextTimestampView)

/**
 * Read receipt indicator of the chat.
 */
fun View.getChatReadReceiptIndicator(): ImageView = findViewById(R.id.chatReadReceiptIndicator)
