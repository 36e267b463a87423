/*
 * Declares the Dagger factory type for the use-boost module's view-model binding, annotated with
 * Dagger's scope and qualifier metadata.
 */
package io.wondrous.sns.consumables.useboost;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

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
