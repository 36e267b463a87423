/*
 * A paywall inbox row whose click callback takes no arguments; construction only logs a debug
 * line.
 */
package com.rensavik.android.features.inbox

import android.view.View
import com.rensavik.android.commons.extensions.debug

class InboxPaywallViewHolder(
        itemView: View,
        val onCtaClick: () -> Unit
) : AbstractInboxItemViewHolder(itemView) {

    init {
        debug("init", this)
    }

}
