/*
 * Contest variant of the leaderboard row that paints each row in the contest style colors and
 * marks sweet-spot rows. Every bind rebuilds the row background and rank marker through
 * bindUserPlace. The item style, divider color and star icon depend on the style, and they are
 * reapplied only when the bound style differs from the held one.
 */
package io.wondrous.sns.leaderboard.fragment.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.RippleDrawable
import android.view.View

import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.leaderboard.fragment.LeaderboardActionsCallback
import io.wondrous.sns.leaderboard.fragment.model.LeaderboardItem

/**
 * ViewHolder for contest leaderboard items, styled with the contest's colors
 */
class LeaderboardWinnerViewHolder(
    _view: View,
    imageLoader: SnsImageLoader,
    callback: LeaderboardActionsCallback,
    locationEnabled: Boolean,
    isLiveIndicatorEnabled: Boolean
) : LeaderboardViewHolder<LeaderboardItem.Contest>(
    _view,
    imageLoader,
    callback,
    locationEnabled,
    isLiveIndicatorEnabled
) {

    /**
     * Sweet-spot rows swap primary and secondary colors. The row gets a solid start-color layer
     * under a ripple, whose color is endColor while pressed and startColor otherwise. An opaque
     * black mask keeps the ripple inside the row.
     */
    override fun bindUserPlace(item: LeaderboardItem.Contest, place: Int) {
        val shouldSwapColors = item.isSweetSpot
        val style = item.style
        val startColor = if (shouldSwapColors) style.secondaryColor else style.primaryColor
        val endColor = if (shouldSwapColors) style.primaryColor else style.secondaryColor

        val colorStateListStart = ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_pressed), intArrayOf()),
            intArrayOf(endColor, startColor)
        )

        val maskDrawable = ColorDrawable(Color.BLACK)
        val backgroundDrawable = ColorDrawable(startColor)
        val rippleDrawable = RippleDrawable(colorStateListStart, null, maskDrawable)
        val layerDrawable = LayerDrawable(arrayOf<Drawable>(backgroundDrawable, rippleDrawable))

        view.background = layerDrawable

        // Sweet-spot rows ranked beyond 3 show their number over the sweet-spot icon with no
        // number background; ranks 1 to 3 keep their trophies even in the sweet spot.
        if (place > 3 && shouldSwapColors) {
            view.run {
                positionTextView.text = place.toString()
                positionTextView.background = null
                positionTextView.visibility = View.VISIBLE
                positionImageView.setImageDrawable(sweetSpotDrawable)
                positionImageView.visibility = View.VISIBLE
                trophyIconBg.visibility = View.GONE
            }
        } else {
            super.bindUserPlace(item, place)
        }
    }

    override fun bind(item: LeaderboardItem.Contest, place: Int, list: List<Any>) {
        val newStyle = item.style

        // Compared before super.bind; with no item held yet the null style differs, so the first
        // bind applies the style.
        val hasStyleChanged = this.item?.style != newStyle
        super.bind(item, place, list)

        if (hasStyleChanged) {
            val backgroundColor = newStyle.secondaryColor
            view.setStyle(item.itemStyle)
            dividerView.background = ColorDrawable(backgroundColor)
            view.setStarIconView(newStyle.favoriteTheme)
        }
    }
}
