/*
 * Leaderboard row whose setStyle gives the name and details the style's text color and gives the
 * position number the secondary color.
 */
package io.wondrous.sns.leaderboard.views

import android.content.Context
import android.util.AttributeSet

import io.wondrous.sns.leaderboard.fragment.model.LeaderboardItemStyle

class SnsLeaderboardAdapterItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SnsLeaderboardItemView(
    context, attrs, defStyleAttr,
) {

    override fun setStyle(style: LeaderboardItemStyle) {
        setUserNameTextColor(style.textColor)
        setUserDetailsTextColor(style.textColor)

        setPositionTextColor(style.secondaryColor)
    }
}
