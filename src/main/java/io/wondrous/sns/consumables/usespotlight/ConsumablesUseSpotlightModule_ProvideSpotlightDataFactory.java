/*
 * Supplies the UseSpotlightArgs for the spotlight view model. It takes the Fragment from its
 * provider, hands it with two label strings to a shared helper, and casts the result.
 */
package io.wondrous.sns.consumables.usespotlight;

import androidx.fragment.app.Fragment;

import io.wondrous.sns.botw.BotwViewModel$$ExternalSyntheticLambda0;
import io.wondrous.sns.consumables.usespotlight.data.UseSpotlightArgs;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ConsumablesUseSpotlightModule_ProvideSpotlightDataFactory implements Factory {
    public final Provider<Fragment> fragmentProvider;

    public ConsumablesUseSpotlightModule_ProvideSpotlightDataFactory(InstanceFactory fragmentProvider) {
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public final Object get() {
        Fragment fragment = fragmentProvider.get();
        // The Fragment is fetched anew on every get. A result that is not a UseSpotlightArgs fails
        // here with ClassCastException.
        return (UseSpotlightArgs) BotwViewModel$$ExternalSyntheticLambda0.m(fragment, "fragment",
                "requireArguments(...)");
    }
}
