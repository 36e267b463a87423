/*
 * Keeps one shared composable lambda with a BoxScope receiver that renders nothing, created once
 * and exposed as a static field.
 */
package com.rensavik.android.activity.feeds

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableSingletonsFeedPostMomentActivity {
  @JvmField
  val lambda_1613056736: ComposableLambda =
      composableLambdaInstance(-1613056736, false) { _: BoxScope?, _: Composer?, _: Int -> }
}
