package io.wondrous.sns.di;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Dagger factory with no providers, dependencies or state.
 */
@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class SnsLiveModule_ProvidesMiniProfileViewManagerFactory implements Factory {
    @Override
    public final Object get() {
        throw null;
    }
}
