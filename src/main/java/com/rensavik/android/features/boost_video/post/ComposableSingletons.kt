/*
 * Previews the boost video post composable by stacking three sample states in a centred column.
 * Each copy gets 8dp of padding above and below. The states run from a post that cannot boost, to
 * one that can, to one already boosted with a size of 3.
 */
package com.rensavik.android.features.boost_video.post

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Holds the stable @Composable lambdas used by the boost video post screen.
 */
object `ComposableSingletons$BoostVideoPostComposableKt` {

    /**
     * Three sample states of the boost video post, stacked vertically.
     */
    @JvmField
    val lambda_1: @Composable () -> Unit = {
        androidx.compose.foundation.layout.Column(
            modifier = Modifier,
            verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top,
            horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally
        ) {
            // Baseline state, with boosting unavailable, not boosted and a size of 0.
            BoostVideoPostComposable(
                modifier = Modifier.padding(top = 8.dp, bottom = 8.dp),
                boosts = 0,
                isEnabled = false,
                isChecked = false
            )
            // Same size of 0, but boosting is now allowed and not yet used.
            BoostVideoPostComposable(
                modifier = Modifier.padding(top = 8.dp, bottom = 8.dp),
                boosts = 0,
                isEnabled = true,
                isChecked = false
            )
            // Boosted state with a non-zero size of 3.
            BoostVideoPostComposable(
                modifier = Modifier.padding(top = 8.dp, bottom = 8.dp),
                boosts = 3,
                isEnabled = true,
                isChecked = true
            )
        }
    }
}
