/*
 * Holds a contest's visual and display settings as an immutable data class, so two styles with the
 * same values are equal.
 */
package io.wondrous.sns.data.contests

import android.graphics.Color
import androidx.annotation.ColorInt

data class SnsContestStyle(
    val winners: Int,
    val siteUrl: String,
    val bannerImageUrl: String?,
    val logoImageUrl: String?,
    @ColorInt val primaryColor: Int,
    @ColorInt val secondaryColor: Int,
    @ColorInt val tertiaryColor: Int = Color.WHITE,
    @ColorInt val textColor: Int,
    val positionDisplay: PositionDisplay,
    @ColorInt val positionStrokeColor: Int,
    val hideInStreamMinPosition: Boolean,
    val favoriteTheme: SnsFavoriteTheme,
)
