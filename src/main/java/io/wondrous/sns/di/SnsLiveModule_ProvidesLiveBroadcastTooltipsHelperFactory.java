/*
 * Dagger factory that builds a LiveBroadcastTooltipsHelper from the app-specific settings. Each
 * get() call pulls the current SnsAppSpecifics from its provider and creates a new helper around
 * it.
 */
package io.wondrous.sns.di;

import io.wondrous.sns.LiveBroadcastTooltipsHelper;
import io.wondrous.sns.SnsAppSpecifics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class SnsLiveModule_ProvidesLiveBroadcastTooltipsHelperFactory implements Factory {
    public final Provider<SnsAppSpecifics> appSpecificsProvider;

    /**
     * Only stores the provider, so the app specifics are resolved lazily inside get().
     */
    public SnsLiveModule_ProvidesLiveBroadcastTooltipsHelperFactory(
            Provider<SnsAppSpecifics> appSpecificsProvider) {

        this.appSpecificsProvider = appSpecificsProvider;
    }

    @Override
    public final Object get() {
        SnsAppSpecifics specifics = this.appSpecificsProvider.get();
        return new LiveBroadcastTooltipsHelper(specifics);
    }
}
