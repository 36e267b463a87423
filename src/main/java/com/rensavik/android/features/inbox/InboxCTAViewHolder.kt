/*
 * A call-to-action inbox row that finds its body text and button once at construction and keeps a
 * click callback taking a String and a Boolean.
 */
package com.rensavik.android.features.inbox

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.rensavik.android.R

class InboxCTAViewHolder(
        itemView: View,
        val onCtaClick: (String, Boolean) -> Unit
) : AbstractInboxItemViewHolder(itemView) {

    val body: TextView = itemView.findViewById(R.id.body)
    val button: Button = itemView.findViewById(R.id.button)

}
