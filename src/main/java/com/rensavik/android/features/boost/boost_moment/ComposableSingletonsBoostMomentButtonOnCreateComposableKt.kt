/*
 * Holds two cached composable lambdas that draw the same PreviewSupport, with shouldBoost set to
 * true and a no-op click; they differ only in their keys.
 */
package com.rensavik.android.features.boost.boost_moment

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

internal object `ComposableSingletons$BoostMomentButtonOnCreateComposableKt` {
  @JvmField
  val `lambda$437359078`: ComposableLambda = composableLambdaInstance(
      437359078,
      false,
      fun(composer: Composer, changed: Int) {
        // A bit test on changed, together with the composer's skipping flag, decides whether to
        // draw the preview or skip the group.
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

  @JvmField
  val `lambda$-1480880734`: ComposableLambda = composableLambdaInstance(
      -1480880734,
      false,
      fun(composer: Composer, changed: Int) {
        // Uses the same draw-or-skip logic as the first lambda, under its own key.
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
