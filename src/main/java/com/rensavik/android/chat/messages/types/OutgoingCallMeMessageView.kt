/*
 * Outgoing call-me view, also taking the chat's outgoing-message view contract.
 */
package com.rensavik.android.chat.messages.types

import com.rensavik.android.chat.ChatContract

interface OutgoingCallMeMessageView : CallMeMessageView, ChatContract.View.OutgoingMessageView
