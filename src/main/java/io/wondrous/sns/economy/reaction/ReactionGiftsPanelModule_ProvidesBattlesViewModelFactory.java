/*
 * Dagger factory for the reaction panel module's battles view model binding; every get() throws a
 * NullPointerException through throw null.
 */
package io.wondrous.sns.economy.reaction;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class ReactionGiftsPanelModule_ProvidesBattlesViewModelFactory implements Factory {
    @Override
    public final Object get() {
        throw null;
    }
}
