package io.wondrous.sns.consumables.useboost;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Factory bound to the use-boost module's view model.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConsumablesUseBoostModule_ProvidesViewModelFactory
        implements Factory {
    @Override
    public Object get() {
        throw null;
    }
}
