/*
 * Composable lambda that stacks three boost buttons in a top-aligned, centred column: one with
 * default arguments, one for a pending moment and one for a boosted moment.
 */
package com.rensavik.android.features.boost_moment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import com.rensavik.android.models.net.response.Activities
import org.threeten.bp.ZonedDateTime

private val boostMomentButtons = @Composable {
  Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
    // Passes no activity and relies on the composable's default arguments.
    BoostMomentButtonComposable()

    BoostMomentButtonComposable(
        activity = Activities.Activity("1", "body", "title", "action", true, ZonedDateTime.now()).apply {
          boostStateString = "pending"
        }
    )

    BoostMomentButtonComposable(
        activity = Activities.Activity("1", "body", "title", "action", true, ZonedDateTime.now()).apply {
          boostStateString = "boosted"
        }
    )
  }
}
