/*
 * Adapts two search screen content functions to Kotlin's three-argument function interface,
 * holding one captured value and picking the target on every invoke.
 */
package com.rensavik.feature.discover.ui.search;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import com.rensavik.commons.net.models.BasicDisplayMember;
import com.rensavik.commons.ui.theme.CustomColorsPalette;
import com.rensavik.feature.discover.ui.DiscoverViewModel;

import kotlin.jvm.functions.Function3;

// Dispatches to one of the search screen lambda bodies by lambdaId
public final class DiscoverSearchScreenKtExternalSyntheticLambda1 implements Function3 {
    public final int lambdaId;
    /**
     * Typed as Object because its real type depends on lambdaId: a CustomColorsPalette for id 0
     * and a DiscoverViewModel for any other id.
     */
    public final Object captured;

    public DiscoverSearchScreenKtExternalSyntheticLambda1(Object captured, int lambdaId) {
        this.lambdaId = lambdaId;
        this.captured = captured;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object receiver, Object composer, Object changed) {
        // Only id 0 reaches the search bar button content. Every other id goes to the member grid
        // item, where receiver is cast to BasicDisplayMember.
        switch (this.lambdaId) {
            case 0:
                // changed arrives boxed, so it is unboxed through Number before the call.
                return DiscoverSearchScreenKt.searchBarButtonContent((CustomColorsPalette) this.captured, (RowScope) receiver, (Composer) composer, ((Number) changed).intValue());
            default:
                return DiscoverSearchScreenKt.memberGridItem((DiscoverViewModel) this.captured, (BasicDisplayMember) receiver, (Composer) composer, ((Number) changed).intValue());
        }
    }
}
