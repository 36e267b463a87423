/*
 * Holds one cached composable lambda that draws PreviewSupport with shouldBoost set to true and an
 * empty click handler.
 */
package com.rensavik.android.features.boost.boost_moment

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

internal object `ComposableSingletons$BoostMomentButtonComposableKt` {
  @JvmField
  val `lambda$463031124`: ComposableLambda = composableLambdaInstance(
      463031124,
      false,
      fun(composer: Composer, changed: Int) {
        // Draws unless the changed flags report nothing new and the composer is skipping, in which
        // case the whole group is skipped unchanged.
        if((changed and 0b1011).xor(0b0010) != 0 || !composer.skipping) {
          PreviewSupport(
            shouldBoost = true,
            onClick = {
            },
            composer = composer,
            changed = 0
          )
        } else {
          composer.skipToGroupEnd()
        }
      })
}
