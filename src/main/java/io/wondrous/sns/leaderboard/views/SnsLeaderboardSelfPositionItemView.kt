/*
 * Row variant whose setStyle reverses the adapter row's colors: the name, details, close icon,
 * position background and sweet-spot drawable take the secondary color, while the position number
 * takes the text color.
 */
package io.wondrous.sns.leaderboard.views

import android.content.Context
import android.util.AttributeSet

import io.wondrous.sns.leaderboard.fragment.model.LeaderboardItemStyle

class SnsLeaderboardSelfPositionItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : SnsLeaderboardItemView(
    context, attrs, defStyleAttr,
) {

    override fun setStyle(style: LeaderboardItemStyle) {
        setUserNameTextColor(style.secondaryColor)
        setUserDetailsTextColor(style.secondaryColor)
        setCloseIconTintColor(style.secondaryColor)

        setPositionTextColor(style.textColor)
        setPositionBackgroundTintColor(style.secondaryColor)
        setSweetSpotTintColor(style.secondaryColor)
    }
}
