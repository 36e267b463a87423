/*
 * Supplies PurchaseConsumablesMysteryBoxDetailsArgs, a type from the purchase details package, by
 * reading the fragment bound in fragmentProvider.
 */
package io.wondrous.sns.consumables.mysterybox;

import androidx.fragment.app.Fragment;

import io.wondrous.sns.botw.BotwViewModel$$ExternalSyntheticLambda0;
import io.wondrous.sns.consumables.purchase.details.PurchaseConsumablesMysteryBoxDetailsArgs;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConsumablesMysteryBoxDetailsModule_ProvidesUseArgsFactory implements Factory {
    public final Provider<Fragment> fragmentProvider;

    /**
     * Accepts an InstanceFactory, which returns the same bound fragment on each get().
     */
    public ConsumablesMysteryBoxDetailsModule_ProvidesUseArgsFactory(InstanceFactory fragmentProvider) {
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public final Object get() {
        Fragment fragment = this.fragmentProvider.get();
        // The fragment and two label strings go to m, and the result is cast to the details args
        // type. Another type fails here with ClassCastException.
        return (PurchaseConsumablesMysteryBoxDetailsArgs) BotwViewModel$$ExternalSyntheticLambda0.m(fragment, "fragment", "requireArguments(...)");
    }
}
