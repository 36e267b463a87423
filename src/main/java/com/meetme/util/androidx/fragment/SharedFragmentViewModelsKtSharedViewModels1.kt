/*
 * Producer whose invoke never yields a fragment: it always throws, and the constructor's fragment
 * is not stored.
 */
package com.meetme.util.androidx.fragment

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Intrinsics

/**
 * Placeholder producer; always throws when invoked.
 */
class SharedFragmentViewModelsKtSharedViewModels1(fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        Intrinsics.throwUndefinedForReified()
        throw UnsupportedOperationException()
    }
}
