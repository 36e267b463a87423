/*
 * Resolves the lazy view model on the first click and forwards the moment and the binder's
 * paywall. Later clicks reuse the same cached instance.
 */
package com.rensavik.android.features.boost_moment

import com.rensavik.android.models.net.response.Activities

/**
 * Click action that resolves the lazy [viewModel] when invoked and forwards the click to it.
 */
internal class LazyBoostClickAction(
    private val viewModel: Lazy<BoostMomentButtonViewModel>,
    private val binder: BoostMomentBinder,
    private val activity: Activities.Activity,
) : () -> Unit {
    override fun invoke() {
        BoostMomentButtonViewModel.onBoostClicked(activity, binder.paywall)
    }
}
