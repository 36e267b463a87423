/*
 * Dagger factory that supplies a ContestResultsViewedPreference backed by the shared
 * SharedPreferences. Each get() call pulls the preferences from the injected provider and builds a
 * new preference object around them, so this factory holds no instance between calls.
 */
package io.wondrous.sns.di;

import android.content.SharedPreferences;

import io.wondrous.sns.broadcast.contest.results.ContestResultsViewedPreference;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SnsLiveModule_ProvidesContestsViewedPreferenceFactory implements Factory {
    public final Provider<SharedPreferences> sharedPreferencesProvider;

    @Override
    public final Object get() {
        SharedPreferences preferences = this.sharedPreferencesProvider.get();
        return new ContestResultsViewedPreference(preferences);
    }

    /**
     * The shared-preference factory is stored as a plain Provider, so get() reads from it lazily
     * rather than at construction.
     */
    public SnsLiveModule_ProvidesContestsViewedPreferenceFactory(
            SnsLiveModule_ProvideSharedPreferenceFactory sharedPreferencesProvider) {

        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }
}
