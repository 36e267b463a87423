package io.wondrous.sns.consumables.mysterybox;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Holds no providers, so get() has no dependencies to build a view model from.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConsumablesMysteryBoxDetailsModule_ProvidesViewModelFactory implements Factory {
    @Override
    public final Object get() {
        // Always throws a NullPointerException.
        throw null;
    }
}
