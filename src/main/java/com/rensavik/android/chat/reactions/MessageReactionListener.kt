/*
 * Listener interface for message reactions; it declares no callbacks.
 */
package com.rensavik.android.chat.reactions

interface MessageReactionListener {
}
