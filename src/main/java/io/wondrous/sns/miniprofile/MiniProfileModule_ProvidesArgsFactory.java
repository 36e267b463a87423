/*
 * Dagger factory that turns the fragment supplied by fragmentProvider into MiniProfileArgs each
 * time get() is called.
 */
package io.wondrous.sns.miniprofile;

import androidx.fragment.app.Fragment;

import io.wondrous.sns.botw.BotwViewModel$$ExternalSyntheticLambda0;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MiniProfileModule_ProvidesArgsFactory implements Factory {
    public final Provider<Fragment> fragmentProvider;

    /**
     * Takes an InstanceFactory, Dagger's provider for a single fixed instance, so every get() sees
     * the same fragment object.
     */
    public MiniProfileModule_ProvidesArgsFactory(InstanceFactory fragmentProvider) {
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public Object get() {
        // The fragment is fetched on every call. The result is cast to MiniProfileArgs, so any
        // other object type fails with a ClassCastException.
        Fragment fragment = this.fragmentProvider.get();
        MiniProfileModule module = MiniProfileModule.INSTANCE;
        // Reads the mini profile arguments from the fragment's required arguments
        return (MiniProfileArgs) BotwViewModel$$ExternalSyntheticLambda0.m(fragment, "fragment",
                "requireArguments(...)");
    }
}
