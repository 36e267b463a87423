/*
 * Builds a new ConsumablesMultiUseSelectorViewModel on every get(), passing it the MultiUseArgs
 * taken from the argument factory at that moment.
 */
package io.wondrous.sns.consumables.useboost;

import io.wondrous.sns.consumables.useboost.data.MultiUseArgs;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConsumablesMultiUseSelectorViewModel_Factory
        implements Factory {
    public final ConsumablesMultiUserSelectorModule_ProvidesMultiUseArgsFactory argsProvider;

    public ConsumablesMultiUseSelectorViewModel_Factory(
            ConsumablesMultiUserSelectorModule_ProvidesMultiUseArgsFactory args) {
        this.argsProvider = args;
    }

    /**
     * Factory is used raw here, so get() returns Object and the argument value has to be cast to
     * MultiUseArgs.
     */
    @Override
    public Object get() {
        MultiUseArgs args = (MultiUseArgs) argsProvider.get();
        return new ConsumablesMultiUseSelectorViewModel(args);
    }
}
