/*
 * Supplies the MultiUseArgs for the selector dialog by taking the Fragment from its provider and
 * reading the arguments out of it each time get() runs.
 */
package io.wondrous.sns.consumables.useboost;

import androidx.fragment.app.Fragment;

import io.wondrous.sns.botw.BotwViewModel$$ExternalSyntheticLambda0;
import io.wondrous.sns.consumables.useboost.data.MultiUseArgs;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConsumablesMultiUserSelectorModule_ProvidesMultiUseArgsFactory
        implements Factory {
    /**
     * The field is declared as Provider<Fragment> but is filled from an InstanceFactory, so every
     * get() sees the same fragment object.
     */
    public final Provider<Fragment> fragmentProvider;

    public ConsumablesMultiUserSelectorModule_ProvidesMultiUseArgsFactory(InstanceFactory fragmentProvider) {
        this.fragmentProvider = fragmentProvider;
    }

    /**
     * If the returned object is not a MultiUseArgs, the cast throws ClassCastException.
     */
    @Override
    public Object get() {
        Fragment fragment = fragmentProvider.get();
        // Reads the dialog arguments from the fragment's required arguments bundle
        return (MultiUseArgs) BotwViewModel$$ExternalSyntheticLambda0.m(fragment, "fragment", "requireArguments(...)");
    }
}
