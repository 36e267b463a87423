/*
 * Builds a chat inbox row and looks up its avatar, online, name, date, ad, last-message, typing,
 * unread and buzz views by id once, at construction. Unless a view is passed in, the row inflates
 * item_chat_inbox against the parent. The companion holds a one-second buzz throttle and one
 * JVM-static impressions list that every instance shares, so anything added there outlives a
 * single row. Each construction writes a debug line.
 */
package com.rensavik.android.features.inbox

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import com.rensavik.android.R
import com.rensavik.android.commons.extensions.debug
import java.util.concurrent.TimeUnit
import org.threeten.bp.ZonedDateTime

/**
 * Inflating with attachToRoot false takes only the layout params from the parent; RecyclerView
 * attaches the view itself later.
 */
class InboxItemViewHolder(
        parent: ViewGroup,
        itemView: View = LayoutInflater.from(parent.context).inflate(R.layout.item_chat_inbox, parent, false)
) : com.rensavik.android.features.inbox.AbstractInboxItemViewHolder(itemView) {

    companion object {
        /**
         * One second converts to 1000 ms.
         */
        private val BUZZ_THROTTLE_DURATION_MILLIS = TimeUnit.SECONDS.toMillis(1)
        @JvmField
        val registeredImpressions = arrayListOf<Any>()
    }

    val avatarComposeView: ComposeView = itemView.findViewById(R.id.avatarComposeView)
    val onlineIndicatorImageView: ImageView = itemView.findViewById(R.id.onlineIndicatorImageView)
    val nameTextView: TextView = itemView.findViewById(R.id.chatInboxNameTextView)
    val dateTimeView: TextView = itemView.findViewById(R.id.chatInboxDateTimeTextView)
    val adDisclosureView: View = itemView.findViewById(R.id.chatInboxAdDisclosureView)
    val adFlag: View = itemView.findViewById(R.id.adFlag)
    val lastMessageView: TextView = itemView.findViewById(R.id.chatInboxLastMessageTextView)
    val typingIndicatorView: TextView = itemView.findViewById(R.id.chatInboxTypingIndicatorView)
    val unreadIndicatorView: TextView = itemView.findViewById(R.id.chatInboxUnreadIndicatorTextView)
    val buzzIndicatorView: View = itemView.findViewById(R.id.buzzMessageIndicator)
    /**
     * Starts null, and nothing in this class assigns it.
     */
    var dateTime: ZonedDateTime? = null

    init {
        debug("init", this)
    }

}
