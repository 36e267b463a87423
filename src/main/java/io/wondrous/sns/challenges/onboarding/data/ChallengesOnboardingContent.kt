/*
 * Bundles string resources, visibility flags and reveal settings. Only the title, subtitle and the
 * two visibility flags must be given; the reveal point is null by default and the other flags have
 * defaults.
 */
package io.wondrous.sns.challenges.onboarding.data

import android.graphics.Point
import androidx.annotation.StringRes

data class ChallengesOnboardingContent(
    @StringRes val title: Int,
    @StringRes val subtitle: Int,
    val isArrowVisible: Boolean,
    val isOverlayVisible: Boolean,
    val revealLocation: Point? = null,
    val showRevealImmediately: Boolean = false,
    val isAnimateBackground: Boolean = true
)
