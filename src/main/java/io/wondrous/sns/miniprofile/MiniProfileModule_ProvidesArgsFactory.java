package io.wondrous.sns.miniprofile;

import androidx.fragment.app.Fragment;

import io.wondrous.sns.botw.BotwViewModel$$ExternalSyntheticLambda0;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.InstanceFactory;
import sns.dagger.internal.Provider;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MiniProfileModule_ProvidesArgsFactory implements Factory {
    public final Provider<Fragment> fragmentProvider;

    public MiniProfileModule_ProvidesArgsFactory(InstanceFactory fragmentProvider) {
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public Object get() {
        // The provider is an InstanceFactory, so every call reads from the same fragment instance
        // bound at construction.
        Fragment fragment = this.fragmentProvider.get();
        MiniProfileModule module = MiniProfileModule.INSTANCE;
        // Reads the mini profile arguments from the fragment's required arguments
        return (MiniProfileArgs) BotwViewModel$$ExternalSyntheticLambda0.m(fragment, "fragment",
                "requireArguments(...)");
    }
}
