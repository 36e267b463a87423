/*
 * Builds a theme that stacks the challenges feature overlay with a theme attribute and style given
 * by the caller.
 */
package io.wondrous.sns.challenges.utils

import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import io.wondrous.sns.theme.SnsCompositeTheme
import io.wondrous.sns.theme.SnsFeatureTheme
import sns.challenges.R

object Utils {

    @JvmStatic
    fun getCompositeChallengesTheme(
        @AttrRes themeAttr: Int,
        @StyleRes themeStyle: Int
    ): SnsCompositeTheme {
        val challengesTheme = SnsFeatureTheme(
            R.attr.snsChallengesTheme,
            R.style.Sns_Challenges_ThemeOverlay_Vpaas
        )
        val customTheme = SnsFeatureTheme(themeAttr, themeStyle)
        // The challenges theme is passed first and the caller's theme second.
        return SnsCompositeTheme(challengesTheme, customTheme)
    }
}
