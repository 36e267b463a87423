/*
 * Keeps one shared composable lambda with a BoxScope receiver that renders nothing, created once
 * and exposed as a static field.
 */
package com.rensavik.android.activity.feeds

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableSingletonsSingleActivityActivity {
  @JvmField
  val lambda_2109444053: ComposableLambda =
      composableLambdaInstance(2109444053, false) { _: BoxScope?, _: Composer?, _: Int -> }
}
