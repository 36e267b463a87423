/*
 * Shows purchasable gift options in a flexbox-laid-out RecyclerView, each with a thumbnail and a
 * formatted exchange price. While binding, it picks a row-break position from the total item
 * count.
 */
package io.wondrous.sns.mysterywheel

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.google.android.flexbox.FlexboxLayoutManager
import com.meetme.util.android.recyclerview.RecyclerAdapter

import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.data.model.gifts.ProductOption
import io.wondrous.sns.util.extensions.inflate

import java.text.NumberFormat

import kotlin.ranges.IntRange

import sns.core.R

class GameGiftAdapter(private val imageLoader: SnsImageLoader) : RecyclerAdapter<ProductOption, GameGiftViewHolder>() {
    /**
     * One centre-inside options instance is reused for every thumbnail load.
     */
    private val options = SnsImageLoader.Options(SnsImageLoader.Options.Builder().apply { centerInside = true })
    private val format = NumberFormat.getNumberInstance()

    override fun onBindViewHolder(holder: GameGiftViewHolder, position: Int) {
        val option = mItems[position]
        imageLoader.loadImage(option.thumbnail, holder.giftImage, options)
        holder.giftDiamonds.text = format.format(option.exchangePrice)

        // For example, with 6 items THREE_IN_A_ROW matches 5..6, so only position 3 starts a new
        // flex line, giving rows of 3 and 3. With 4 or 9 items no entry matches and the layout
        // params are left untouched.
        WrapBeforePositionValues.values().forEach { positionValue ->
            with(positionValue.itemsCountValues) {
                if (mItems.size in this) {
                    // The cast throws unless the RecyclerView uses FlexboxLayoutManager.
                    holder.itemView.layoutParams = (holder.itemView.layoutParams as FlexboxLayoutManager.LayoutParams).apply {
                        isWrapBefore = position == positionValue.wrapBeforePosition
                    }

                    // Stops at the first matching range, so later entries are not checked.
                    return
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GameGiftViewHolder = GameGiftViewHolder(parent.inflate(R.layout.sns_game_gift_item))

    /**
     * The count ranges do not overlap, so at most one entry applies to a given list size.
     */
    enum class WrapBeforePositionValues(val itemsCountValues: IntRange, val wrapBeforePosition: Int) {
        THREE_IN_A_ROW(5..6, 3),
        FOUR_IN_A_ROW(7..8, 4)
    }
}
