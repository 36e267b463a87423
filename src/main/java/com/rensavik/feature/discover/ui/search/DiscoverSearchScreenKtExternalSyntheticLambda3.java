/*
 * Exposes one of two flags read from a Compose State as a no-argument function. The flag is
 * computed again on each invoke rather than stored when the object is built.
 */
package com.rensavik.feature.discover.ui.search;

import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;

// Dispatches to one of the search screen lambda bodies by lambdaId
public final class DiscoverSearchScreenKtExternalSyntheticLambda3 implements Function0 {
    public final int lambdaId;
    public final State state;

    /**
     * Unlike the other dispatchers here, this constructor takes the id first.
     */
    public DiscoverSearchScreenKtExternalSyntheticLambda3(int lambdaId, State state) {
        this.lambdaId = lambdaId;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.lambdaId) {
            case 0:
                return DiscoverSearchScreenKt.stateFlag(this.state);
            default:
                return DiscoverSearchScreenKt.otherStateFlag(this.state);
        }
    }
}
