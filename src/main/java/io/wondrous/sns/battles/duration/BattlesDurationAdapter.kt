/*
 * Shows a list of integer durations as selectable text items in a flexbox-laid-out RecyclerView
 * and reports the tapped position to a callback. A click stores the position, rebinds every row so
 * only that one shows as selected, then calls the listener. Binding also decides which item starts
 * a second row, based on the total item count.
 */
package io.wondrous.sns.battles.duration

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import com.meetme.util.android.recyclerview.RecyclerAdapter
import io.wondrous.sns.battles.BattlesDurationFormatter
import io.wondrous.sns.util.extensions.context
import io.wondrous.sns.util.extensions.inflate
import kotlin.ranges.IntRange
import sns.battles.res.R

class BattlesDurationAdapter(
    val durationListener: (Int) -> Unit
) : RecyclerAdapter<Int, RecyclerView.ViewHolder>() {

    /*
     * No item is selected until a position is set
     */
    var selectedPosition = RecyclerView.NO_POSITION

    inner class BattlesDurationViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        val durationText: TextView = itemView.findViewById(R.id.sns_battle_duration)

        init {
            itemView.setOnClickListener {
                selectedPosition = bindingAdapterPosition
                // Rebinding every row clears the highlight from the previously selected one, whose
                // position is not tracked separately.
                notifyItemRangeChanged(0, itemCount)
                durationListener(selectedPosition)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        BattlesDurationViewHolder(parent.inflate(R.layout.sns_battle_duration_item))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as BattlesDurationViewHolder

        holder.durationText.apply {
            val duration = mItems[position]
            text = BattlesDurationFormatter.format(holder.context, duration)
            isSelected = selectedPosition == position
        }

        // With 7 items, FOUR_IN_A_ROW matches and item 4 gets isWrapBefore, giving rows of 4 and
        // 3. Counts outside 5..10 match no entry and leave the layout params unchanged.
        InARowValues.values().firstOrNull { item ->
            val itemsCount = itemCount
            item.itemsCountValues.first <= itemsCount && itemsCount <= item.itemsCountValues.last
        }?.run {
            holder.itemView.updateLayoutParams<FlexboxLayoutManager.LayoutParams> {
                isWrapBefore = position == wrapBeforePosition
            }
        }
    }

    /**
     * The ranges do not overlap, so at most one entry can match a given item count.
     */
    enum class InARowValues(
        val itemsCountValues: IntRange,
        val wrapBeforePosition: Int
    ) {
        THREE_IN_A_ROW(5..6, 3),
        FOUR_IN_A_ROW(7..8, 4),
        FIVE_IN_A_ROW(9..10, 5)
    }
}
