/*
 * Shows the available message reactions as a horizontally scrolling list of rows, each row holding
 * a fixed number of reaction icons. At construction the view reads the reaction types and the
 * per-row count, then installs a horizontal layout manager and its inner adapter. The adapter
 * slices the reaction list by row position and fills a ReactionsRowView with one ReactionView per
 * reaction. Each ReactionView loads its image with Glide and, when tapped, reports its id to the
 * listener given to setListener.
 */
package com.rensavik.android.chat.reactions

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.rensavik.android.GlideRequests
import com.rensavik.android.R
import com.rensavik.android.features.message_reactions.MessageReactionInteractor
import com.rensavik.android.models.net.reactions.MessageReactionType
import com.rensavik.commons.base.HornetViewHolder

@StabilityInferred(parameters = 0)
class ReactionsListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : RecyclerView(context, attrs, defStyle) {

    /**
     * Read once in init; both the row count and each row's slice are computed from this list.
     */
    private val reactionsList: ArrayList<MessageReactionType>
    private val reactionsPerRow: Int
    /**
     * Null until setListener is called, so taps made before then are dropped.
     */
    private var reactionListener: ReactionsListListener? = null

    init {
        reactionsList = MessageReactionInteractor.getInstance(context).availableReactionsTypes
        // Must be greater than zero, since getItemCount divides the list size by it.
        reactionsPerRow = context.resources.getInteger(R.integer.reactions_row_count)
        // Horizontal orientation places whole rows side by side, so scrolling moves from one row
        // of reactions to the next.
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter = ReactionsListAdapter()
    }

    interface ReactionsListListener {
        fun reactionClicked(reactionId: Long)
    }

    fun setListener(listener: ReactionsListListener) {
        this.reactionListener = listener
    }

    inner class ReactionsListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return ReactionsRowViewHolder(ReactionsRowView(context))
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val rowViewHolder = holder as ReactionsRowViewHolder
            // A recycled row still holds reaction views from its earlier position, so they are
            // cleared first. Going from the last index down keeps the remaining indexes valid
            // while removing, and children that are not ReactionView, such as those inflated from
            // the row layout, are kept.
            for (childIndex in rowViewHolder.rowView.childCount - 1 downTo 0) {
                if (rowViewHolder.rowView.getChildAt(childIndex) is ReactionView) rowViewHolder.rowView.removeViewAt(childIndex)
            }
            if (reactionsList != null) {
                // With 10 reactions and 4 per row, row 0 takes indexes 0 to 3 and row 2 takes only
                // 8 and 9, because the end is capped at the list size.
                val reactionsInRow = reactionsPerRow
                // Each row shows the slice of reactions that belongs to its position
                for (currentItemPosition in position * reactionsInRow until minOf((position + 1) * reactionsInRow, reactionsList.size)) {
                    val reactionItem = reactionsList[currentItemPosition]
                    if (reactionItem != null) {
                        ReactionView(context, reactionItem = reactionItem)
                        rowViewHolder.rowView.addView(ReactionView(context, reactionItem = reactionItem))
                    }
                }
            }
        }

        override fun getItemCount(): Int {
            // Rounds up so that a partial last row is still shown: 10 reactions at 4 per row give
            // ceil(2.5) = 3 rows.
            return Math.ceil(reactionsList.size.toDouble() / reactionsPerRow).toInt()
        }

        inner class ReactionsRowViewHolder(val rowView: ReactionsRowView) : HornetViewHolder(rowView)
    }

    inner class ReactionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, val reactionItem: MessageReactionType) : FrameLayout(context, attrs, defStyleAttr) {

        private val reactionImage: ImageView
        private val reactionLoader: ProgressBar

        init {
            val view = inflate(context, R.layout.item_reaction, this)

            reactionImage = view.findViewById(R.id.reactionImage)
            reactionLoader = view.findViewById(R.id.reactionLoader)

            // Zero width with weight 1 gives every reaction in a row an equal share of the row's
            // width.
            layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1F)
            setReaction(reactionItem)
        }

        private fun setReaction(reactionItem: MessageReactionType) {
            (Glide.with(context) as GlideRequests).load(reactionItem.noretinaURL).into(reactionImage)
            reactionImage.contentDescription = reactionItem.name

            // The reaction's id is reported, not its position, so the listener does not depend on
            // how rows are sliced.
            setOnClickListener {
                reactionListener?.let {
                    it.reactionClicked(reactionItem.id)
                }
            }
        }
    }

    inner class ReactionsRowView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

        init {
            inflate(context, R.layout.item_reactions_row, this)
            // Each row spans the full width of the list.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            gravity = Gravity.CENTER
        }
    }
}
