/*
 * Adapts one MutableState to a one-argument callback for either text input or focus changes, with
 * lambdaId choosing which at construction.
 */
package com.rensavik.feature.discover.ui.search;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusState;

import kotlin.jvm.functions.Function1;

// Dispatches to one of the search screen lambda bodies by lambdaId
public final class DiscoverSearchScreenKtExternalSyntheticLambda8 implements Function1 {
    public final int lambdaId;
    public final MutableState state;

    public DiscoverSearchScreenKtExternalSyntheticLambda8(MutableState state, int lambdaId) {
        this.lambdaId = lambdaId;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        // Ids 0 and 1 expect a String and go to the two text handlers; any other id expects a
        // FocusState. An argument of the wrong type for the id fails at the cast.
        switch (this.lambdaId) {
            case 0:
                return DiscoverSearchScreenKt.onTextChange(this.state, (String) value);
            case 1:
                return DiscoverSearchScreenKt.onOtherTextChange(this.state, (String) value);
            default:
                return DiscoverSearchScreenKt.onFocusChange(this.state, (FocusState) value);
        }
    }
}
