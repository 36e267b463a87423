/*
 * Keeps one shared composable lambda without a receiver that renders nothing, exposed as a static
 * field.
 */
package com.rensavik.android.adapter

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableSingletonsTimelineFeedAdapter {
  @JvmField
  val lambda_434217892: ComposableLambda =
      composableLambdaInstance(-434217892, false) { _: Composer?, _: Int -> }
}
