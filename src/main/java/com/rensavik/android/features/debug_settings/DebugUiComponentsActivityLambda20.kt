/*
 * Composable content lambda that uses id to render the activity's Page0, Page1 or, for any other
 * id, Divide. It passes changed with its lowest bit set through updateChangedFlags and ignores the
 * Int it receives.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.rensavik.android.features.debug_settings

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

public class DebugUiComponentsActivityLambda20(
    private val activity: DebugUiComponentsActivity,
    private val changed: Int,
    private val id: Int
) : Function2<Composer, Int, Unit> {
  public override fun invoke(composer: Composer, unused: Int) {
          when (id) {
      0 -> {
        activity.Page0(composer, updateChangedFlags(changed or 1))
      }
      1 -> {
        activity.Page1(composer, updateChangedFlags(changed or 1))
      }
      else -> {
        activity.Divide(composer, updateChangedFlags(changed or 1))
      }
    }
  }
}
