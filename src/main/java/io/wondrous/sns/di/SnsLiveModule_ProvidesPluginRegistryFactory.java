/*
 * Dagger factory that provides the SnsPluginRegistry by looking it up from the Context through
 * requirePluginRegistry. The result is checked against null before it is returned.
 */
package io.wondrous.sns.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import sns.plugins.SnsPluginRegistry;
import sns.plugins.SnsPluginRegistryKt;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SnsLiveModule_ProvidesPluginRegistryFactory implements Factory {

    public final Provider<Context> contextProvider;

    @Override
    public final Object get() {
        // requirePluginRegistry derives the registry from the Context bound in the graph; the
        // lookup is repeated on every get().
        SnsPluginRegistry instance = SnsPluginRegistryKt.requirePluginRegistry(contextProvider.get());
        // Throws NullPointerException if the lookup returns null, so nothing downstream receives a
        // null registry.
        Preconditions.checkNotNullFromProvides(instance);
        return instance;
    }

    public SnsLiveModule_ProvidesPluginRegistryFactory(
            InstanceFactory contextProvider) {

        this.contextProvider = contextProvider;
    }
}
