/*
 * Closed set of chat dialog states, each a stateless singleton object.
 */
package com.rensavik.feature.chat.ui.state

sealed class ChatDialog {
    data object BuzzDisabled : ChatDialog()

    data object BuzzUnsupported : ChatDialog()
}
