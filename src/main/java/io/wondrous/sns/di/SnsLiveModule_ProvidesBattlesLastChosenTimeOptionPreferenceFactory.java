package io.wondrous.sns.di;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Dagger factory with no providers, so it takes no dependencies and keeps no state.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SnsLiveModule_ProvidesBattlesLastChosenTimeOptionPreferenceFactory implements Factory {
    @Override
    public final Object get() {
        throw null;
    }
}
