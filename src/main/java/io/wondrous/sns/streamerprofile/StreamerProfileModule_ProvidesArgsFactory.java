/*
 * Dagger Factory that pulls a StreamerProfileArgs value from a Fragment held by an
 * InstanceFactory, via the getParcelableDataArgument helper on
 * BotwViewModel$$ExternalSyntheticLambda0.
 */
package io.wondrous.sns.streamerprofile;

import androidx.fragment.app.Fragment;

import io.wondrous.sns.botw.BotwViewModel$$ExternalSyntheticLambda0;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class StreamerProfileModule_ProvidesArgsFactory implements Factory {
    public final Provider<Fragment> fragmentProvider;

    public StreamerProfileModule_ProvidesArgsFactory(InstanceFactory fragmentProvider) {
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public final Object get() {
        Fragment fragment = fragmentProvider.get();
        // The helper's result is cast to StreamerProfileArgs, so a value of another type fails
        // here with ClassCastException. The fragment is fetched from its provider again on every
        // get().
        return (StreamerProfileArgs) BotwViewModel$$ExternalSyntheticLambda0.getParcelableDataArgument(
                fragment, "fragment", "requireArguments(...)");
    }
}
