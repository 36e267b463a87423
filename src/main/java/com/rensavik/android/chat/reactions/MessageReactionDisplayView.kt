/*
 * Shows a row of reaction icons for one message and, when some reaction was used more than once,
 * the total count. The reactions list is a public var, so after changing it the caller must call
 * updateReactionsDisplay, which init also runs once. Each count is matched by type id against the
 * available reaction types from MessageReactionInteractor. Each match becomes an inner item view
 * that loads its icon through Glide.
 */
package com.rensavik.android.chat.reactions

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.rensavik.android.GlideRequests
import com.rensavik.android.R
import com.rensavik.android.features.message_reactions.MessageReactionInteractor
import com.rensavik.android.models.net.reactions.MessageReactionCount
import com.rensavik.android.models.net.reactions.MessageReactionType

class MessageReactionDisplayView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, var reactions: List<MessageReactionCount> = listOf()) :
        LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Read once when the view is built; counts whose type id is not in this list get no icon.
     */
    private val reactionsList = MessageReactionInteractor.getInstance(context).availableReactionsTypes

    private val reactionsContainer: ViewGroup

    private val reactionsDisplayView: ViewGroup

    private val messageReactionCount: TextView

    init {
        val view = inflate(context, R.layout.item_message_reactions_display, this)
        reactionsContainer = view.findViewById(R.id.reactionsContainer)
        reactionsDisplayView = view.findViewById(R.id.reactionsDisplayView)
        messageReactionCount = view.findViewById(R.id.messageReactionCount)
        updateReactionsDisplay()
    }

    /**
     * Rebuilds from scratch: old item views are removed first so repeated calls don't pile up
     * icons. An empty list hides the whole display.
     */
    fun updateReactionsDisplay() {
        reactionsContainer.removeAllViews()
        if (reactions.isEmpty()) {
            reactionsDisplayView.visibility = View.GONE
        } else {
            reactionsDisplayView.visibility = View.VISIBLE
            // Sums as Long over every count, including those with no matching type.
            val totalCount = reactions.fold(0L) { total, count -> total + count.count }
            reactions.forEach {
                // Unknown type ids are skipped silently, so fewer icons than counts can appear.
                val reactionType = reactionsList.find { reactionItem -> reactionItem.id == it.messageReactionTypeId }
                if (reactionType != null) reactionsContainer.addView(MessageReactionItemView(context, reactionItem = reactionType))
            }
            // The total is only shown when some reaction was used more than once
            if (totalCount > reactions.size) {
                // Example: counts 3 and 1 give 4, which is more than 2 entries, so "4" shows;
                // counts 1 and 1 give 2, not more than 2, so the text is hidden.
                messageReactionCount.text = totalCount.toString()
                messageReactionCount.visibility = View.VISIBLE
            } else {
                messageReactionCount.visibility = View.GONE
            }
        }
        invalidate()
    }

    /**
     * Loads its icon once in init from the given type's noretinaURL; the type cannot be changed
     * afterwards.
     */
    inner class MessageReactionItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, val reactionItem: MessageReactionType) : FrameLayout(context, attrs, defStyleAttr) {
        private val reactionItemImage: ImageView

        init {
            val view = inflate(context, R.layout.item_message_reaction_item, this)
            reactionItemImage = view.findViewById(R.id.reactionItemImage)
            setReaction(reactionItem)
        }

        private fun setReaction(reactionItem: MessageReactionType) {
            (Glide.with(context) as GlideRequests).load(reactionItem.noretinaURL).into(reactionItemImage)
        }
    }
}
