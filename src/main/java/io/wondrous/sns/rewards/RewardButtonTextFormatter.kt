/*
 * Holds the context used to draw reward button text and builds a coin icon as a spanned
 * placeholder, but only for a strictly positive reward points multiplier.
 */
package io.wondrous.sns.rewards

import android.content.Context
import io.wondrous.sns.util.CenteredImageSpan
import io.wondrous.sns.util.Truss
import sns.core.R

class RewardButtonTextFormatter(
    val context: Context,
    rewardPointsMultiplier: Double
) {

    /**
     * A multiplier of 0.0 or below makes construction throw, so no instance ever exists with such
     * a value.
     */
    init {
        if (rewardPointsMultiplier <= 0.0) {
            throw IllegalArgumentException("multiplier cannot be zero or a negative number")
        }
    }

    /**
     * Built once, on first access; the placeholder text is drawn as the coin drawable through the
     * centered image span.
     */
    val coinIcon by lazy {
            Truss().apply {
                pushSpan(CenteredImageSpan(context, R.drawable.sns_ic_coin))
                builder.append("icon")
                popSpan()
            }.build()
        }

}
