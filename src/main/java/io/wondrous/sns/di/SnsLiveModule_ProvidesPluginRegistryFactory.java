package io.wondrous.sns.di;

import android.content.Context;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.InstanceFactory;
import sns.dagger.internal.Preconditions;
import sns.dagger.internal.Provider;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;
import sns.plugins.SnsPluginRegistry;
import sns.plugins.SnsPluginRegistryKt;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SnsLiveModule_ProvidesPluginRegistryFactory implements Factory {

    public final Provider<Context> contextProvider;

    /**
     * The registry is taken from the context, and checkNotNullFromProvides rejects a null result
     * before any consumer receives it.
     */
    @Override
    public final Object get() {
        SnsPluginRegistry instance = SnsPluginRegistryKt.requirePluginRegistry(contextProvider.get());
        Preconditions.checkNotNullFromProvides(instance);
        return instance;
    }

    public SnsLiveModule_ProvidesPluginRegistryFactory(
            InstanceFactory contextProvider) {

        this.contextProvider = contextProvider;
    }
}
