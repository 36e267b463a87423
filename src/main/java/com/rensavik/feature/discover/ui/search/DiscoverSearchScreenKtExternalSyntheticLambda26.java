/*
 * Wraps one callback and routes invoke to either the click handler or the dismiss handler, both of
 * which receive that same callback.
 */
package com.rensavik.feature.discover.ui.search;

import kotlin.jvm.functions.Function0;

// Dispatches to one of the search screen lambda bodies by lambdaId
public final class DiscoverSearchScreenKtExternalSyntheticLambda26 implements Function0 {
    public final int lambdaId;
    public final Function0 callback;

    public DiscoverSearchScreenKtExternalSyntheticLambda26(Function0 callback, int lambdaId) {
        this.lambdaId = lambdaId;
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only id 0 selects the click path; any other value, not just 1, selects dismiss.
        switch (this.lambdaId) {
            case 0:
                return DiscoverSearchScreenKt.invokeOnClick(this.callback);
            default:
                return DiscoverSearchScreenKt.invokeOnDismiss(this.callback);
        }
    }
}
