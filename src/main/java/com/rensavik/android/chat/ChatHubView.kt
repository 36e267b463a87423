/*
 * Callback the chat presenter uses to close its screen.
 */
package com.rensavik.android.chat

interface ChatHubView {

    fun close()
}
