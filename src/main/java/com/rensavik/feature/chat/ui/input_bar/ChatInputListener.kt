/*
 * Declares a single reset() callback that implementers define.
 */
package com.rensavik.feature.chat.ui.input_bar

interface ChatInputListener {
    fun reset()
}
