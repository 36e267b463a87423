/*
 * Incoming variant of a call-me message view, adding nothing beyond CallMeMessageView.
 */
package com.rensavik.android.chat.messages.types

interface IncomingCallMeMessageView : CallMeMessageView
