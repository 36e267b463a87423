/*
 * Holds two fixed composable lambdas, each drawing one ProfileBoostText line that explains a
 * boost, with its own padding, in monospace and with the last argument false. Each key repeats the
 * number in its field's name, and each is created with tracked set to false.
 */
package com.rensavik.android.features.profile.boost

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.unit.dp

object ComposableSingletonsProfileBoostProgressComposableKt {
  @JvmField
  val `lambda-1356476639`: ComposableLambda = composableLambdaInstance(
      key = -1356476639,
      tracked = false,
      block = @Composable {
          // Padding is 25 dp at the bottom only.
          ProfileBoostText("You're boosted automatically by getting new hosts or meeting Hosts as a traveler.", PaddingValues(bottom = (25f).dp), null, monospace, false)
      }
      )

  @JvmField
  val `lambda-1101119445`: ComposableLambda = composableLambdaInstance(
      key = -1101119445,
      tracked = false,
      block = @Composable {
          // Padding is 25 dp left and right and 2 dp top and bottom.
          ProfileBoostText("You're above the global average of 3x views & 2x chats due to a full profile and private photos.", PaddingValues(horizontal = (25f).dp, vertical = (2f).dp), null, monospace, false)
      }
      )
}
