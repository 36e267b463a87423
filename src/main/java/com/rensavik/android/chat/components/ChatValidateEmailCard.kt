/*
 * Inflates the chat validate-email card layout and looks up its two text buttons and progress bar
 * once, at construction.
 */
package com.rensavik.android.chat.components

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import com.rensavik.android.R

class ChatValidateEmailCard(
    val context: Context?,
    viewGroup: ViewGroup? = null,
    attached: Boolean = false
) {

    /**
     * When attached is true and a parent is given, inflate returns the parent, and the lookups
     * below search inside it.
     */
    val view: View? =
        LayoutInflater.from(context).inflate(R.layout.chat_validate_email_card, viewGroup, attached)

    val buttonPrimary = view?.findViewById<TextView>(R.id.buttonPrimary)
    val buttonSecondary = view?.findViewById<TextView>(R.id.buttonSecondary)
    val progress = view?.findViewById<ProgressBar>(R.id.progress)
}
