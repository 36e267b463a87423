/*
 * Top-level badge definition read by Gson, holding image layers and foreground layers whose insets
 * sum into one content inset.
 */
package io.wondrous.sns.levels.view.badge.profile

import android.graphics.Rect

import com.google.gson.annotations.SerializedName

data class ProfileBadge(
    @SerializedName("images")
    val images: List<BadgeImage>,
    @SerializedName("foregrounds")
    val foregrounds: List<BadgeForeground>
) {
    /**
     * Null insets are skipped; (2,0,2,0) and (1,1,1,1) give (3,1,3,1), and no insets give an empty
     * Rect.
     */
    fun contentInset() = foregrounds.map { it.inset }.filterNotNull().fold(Rect()) { acc, inset ->
        acc.left += inset.left
        acc.top += inset.top
        acc.right += inset.right
        acc.bottom += inset.bottom

        acc
    }
}
