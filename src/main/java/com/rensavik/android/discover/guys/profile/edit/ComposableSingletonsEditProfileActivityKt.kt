/*
 * Holds one shared composable lambda, created under a fixed integer key, whose body renders
 * nothing and ignores its arguments.
 */
package com.rensavik.android.discover.guys.profile.edit

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableSingletonsEditProfileActivityKt {
  val `lambda-2109450508`: ComposableLambda =
      composableLambdaInstance(-2109450508, false) { _: Composer, _: Int -> }
}
