/*
 * Shared composable lambda instances, each created once in this object and reused rather than
 * rebuilt on every composition. Each wraps ComposableSingletonsEmptyStateComposableLambda0 with a
 * different integer argument. Each is registered under its own fixed key with tracking turned off.
 */
package com.rensavik.android.features.debug_settings

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import com.rensavik.android.features.chat.ComposableSingletonsEmptyStateComposableLambda0

object ComposableSingletonsDebugSettingsActivity {

  @JvmField
  val lambda_18784344: ComposableLambda =
      composableLambdaInstance(-18784344, false, ComposableSingletonsEmptyStateComposableLambda0(7))

  @JvmField
  val lambda_2086065085: ComposableLambda =
      composableLambdaInstance(-2086065085, false, ComposableSingletonsEmptyStateComposableLambda0(8))

  @JvmField
  val lambda_749453152: ComposableLambda =
      composableLambdaInstance(-749453152, false, ComposableSingletonsEmptyStateComposableLambda0(9))

  @JvmField
  val lambda2117038928: ComposableLambda =
      composableLambdaInstance(2117038928, false, ComposableSingletonsEmptyStateComposableLambda0(10))
}
