/*
 * Holds one shared composable lambda, kept in a static field, that renders
 * VerificationBottomSheetComposable with no arguments.
 */
package com.rensavik.android.features.v8.verification.steps

import androidx.compose.runtime.Composable
import com.rensavik.android.features.v8.verification.VerificationBottomSheetComposable

object `ComposableSingletons$VerifyYourProfileBottomSheetComposableKt` {
  @JvmField
  val `lambda-1`: @Composable () -> Unit = {
    VerificationBottomSheetComposable()
  }
}
