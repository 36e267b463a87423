/*
 * Function object meant to get a ViewModel from a ViewModelProvider; invoking it always throws,
 * since the ViewModel type is known only where it is inlined.
 */
package com.meetme.util.android.view

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Intrinsics

private class GettingViewModelInitializer(
    provider: ViewModelProvider,
) : Function0<ViewModel> {
    override fun invoke(): ViewModel {
        // Body of a reified inline lambda; it cannot be called directly
        Intrinsics.throwUndefinedForReified()
        // Never reached, but lets the function end without returning a ViewModel.
        throw NullPointerException()
    }
}
