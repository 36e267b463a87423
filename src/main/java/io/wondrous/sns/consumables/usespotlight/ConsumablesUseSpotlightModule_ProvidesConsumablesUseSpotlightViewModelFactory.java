/*
 * A factory whose get never yields a value: throwing null raises a NullPointerException on every
 * call.
 */
package io.wondrous.sns.consumables.usespotlight;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ConsumablesUseSpotlightModule_ProvidesConsumablesUseSpotlightViewModelFactory implements Factory {
    @Override
    public final Object get() {
        throw null;
    }
}
