/*
 * Supplies the UseBoostArgs for the use-boost dialog by taking the Fragment from its provider and
 * reading the arguments out of it each time get() runs.
 */
package io.wondrous.sns.consumables.useboost;

import androidx.fragment.app.Fragment;

import io.wondrous.sns.botw.BotwViewModel$$ExternalSyntheticLambda0;
import io.wondrous.sns.consumables.useboost.data.UseBoostArgs;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConsumablesUseBoostModule_ProvidesActiveBoostDataFactory
        implements Factory {
    /**
     * The field is declared as Provider<Fragment> but is set from an InstanceFactory, so every
     * get() works on the same fragment object.
     */
    public final Provider<Fragment> fragmentProvider;

    public ConsumablesUseBoostModule_ProvidesActiveBoostDataFactory(InstanceFactory fragmentProvider) {
        this.fragmentProvider = fragmentProvider;
    }

    /**
     * If the result is of any type other than UseBoostArgs, the cast throws ClassCastException.
     */
    @Override
    public Object get() {
        Fragment fragment = fragmentProvider.get();
        // Reads the dialog arguments from the fragment's required arguments bundle
        return (UseBoostArgs) BotwViewModel$$ExternalSyntheticLambda0.m(fragment, "fragment", "requireArguments(...)");
    }
}
