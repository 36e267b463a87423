/*
 * Binds a DiscoverViewModel into a no-argument action that either runs the search or resets it, as
 * fixed by the lambdaId given at construction.
 */
package com.rensavik.feature.discover.ui.search;

import com.rensavik.feature.discover.ui.DiscoverViewModel;

import kotlin.jvm.functions.Function0;

// Dispatches to one of the search screen lambda bodies by lambdaId
public final class DiscoverSearchScreenKtExternalSyntheticLambda5 implements Function0 {
    public final int lambdaId;
    public final DiscoverViewModel viewModel;

    public DiscoverSearchScreenKtExternalSyntheticLambda5(DiscoverViewModel viewModel, int lambdaId) {
        this.lambdaId = lambdaId;
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Id 0 searches, and any other id resets, so only these two behaviours exist.
        switch (this.lambdaId) {
            case 0:
                return DiscoverSearchScreenKt.onSearchAction(this.viewModel);
            default:
                return DiscoverSearchScreenKt.onResetAction(this.viewModel);
        }
    }
}
