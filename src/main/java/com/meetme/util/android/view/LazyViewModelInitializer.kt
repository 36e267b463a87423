/*
 * Declares a ViewModel-returning function type built from a ViewModelProvider; its invoke throws
 * instead of returning a value.
 */
package com.meetme.util.android.view

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Intrinsics

class LazyViewModelInitializer(
  provider: ViewModelProvider
) : () -> ViewModel {
  override operator fun invoke(): ViewModel {
    // Reified template; only usable when inlined
    Intrinsics.throwUndefinedForReified()
    throw NullPointerException()
  }
}
