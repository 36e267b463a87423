/*
 * Wraps a MutableState and either runs a state action on it or returns its current value.
 */
package com.rensavik.feature.discover.ui.search;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

// Dispatches to one of the search screen lambda bodies by lambdaId
public final class DiscoverSearchScreenKtExternalSyntheticLambda32 implements Function0 {
    public final int lambdaId;
    public final MutableState state;

    public DiscoverSearchScreenKtExternalSyntheticLambda32(MutableState state, int lambdaId) {
        this.lambdaId = lambdaId;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Id 0 delegates to onStateAction. Any other id reads getValue at call time, so writes
        // made after construction are seen.
        switch (this.lambdaId) {
            case 0:
                return DiscoverSearchScreenKt.onStateAction(this.state);
            default:
                // Current search text
                return this.state.getValue();
        }
    }
}
