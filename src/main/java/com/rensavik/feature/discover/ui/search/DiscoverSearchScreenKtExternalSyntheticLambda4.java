/*
 * Turns a DiscoverViewModel into a one-argument callback that takes a FilterState and either
 * applies the filters or reports a filter change, depending on lambdaId.
 */
package com.rensavik.feature.discover.ui.search;

import com.rensavik.feature.discover.domain.FilterState;
import com.rensavik.feature.discover.ui.DiscoverViewModel;

import kotlin.jvm.functions.Function1;

// Dispatches to one of the search screen lambda bodies by lambdaId
public final class DiscoverSearchScreenKtExternalSyntheticLambda4 implements Function1 {
    public final int lambdaId;
    public final DiscoverViewModel viewModel;

    public DiscoverSearchScreenKtExternalSyntheticLambda4(DiscoverViewModel viewModel, int lambdaId) {
        this.lambdaId = lambdaId;
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object filterState) {
        // Id 0 applies; every other id reports a change. The argument is cast to FilterState
        // unchecked, so any other type throws ClassCastException.
        switch (this.lambdaId) {
            case 0:
                return DiscoverSearchScreenKt.onApplyFilters(this.viewModel, (FilterState) filterState);
            default:
                return DiscoverSearchScreenKt.onFilterChanged(this.viewModel, (FilterState) filterState);
        }
    }
}
