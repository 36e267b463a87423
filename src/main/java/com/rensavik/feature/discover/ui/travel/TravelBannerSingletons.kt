/*
 * Holds one shared composable that renders a single digit taken from an integer inside animated
 * content.
 */
package com.rensavik.feature.discover.ui.travel

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import com.rensavik.commons.base.widgets.TextNoPadding

internal object TravelBannerSingletons {

  /**
   * Object initialisation creates this lambda once, so callers reuse one instance; a value of 2024
   * renders as 4.
   */
  internal val lambda: @Composable AnimatedContentScope.(Int) -> Unit =
    { year ->
      // Last decimal digit, kept in 0..9 for negative values too
      val normalized = ((year % 10) + 10) % 10

      TextNoPadding(
        text = normalized.toString()
      )
    }
}
