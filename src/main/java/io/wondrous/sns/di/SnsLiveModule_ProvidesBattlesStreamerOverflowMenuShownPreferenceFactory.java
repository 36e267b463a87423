/*
 * Dagger factory that supplies a BattlesStreamerOverflowMenuShownPreference backed by the shared
 * SharedPreferences. Each get() call pulls the preferences from the injected provider and builds a
 * new preference object around them, so this factory keeps nothing between calls.
 */
package io.wondrous.sns.di;

import android.content.SharedPreferences;

import io.wondrous.sns.battles.prefs.BattlesStreamerOverflowMenuShownPreference;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class SnsLiveModule_ProvidesBattlesStreamerOverflowMenuShownPreferenceFactory implements Factory {
    public final Provider<SharedPreferences> sharedPreferencesProvider;

    /**
     * The shared-preference factory is stored as a plain Provider, so get() reads from it lazily
     * rather than at construction.
     */
    public SnsLiveModule_ProvidesBattlesStreamerOverflowMenuShownPreferenceFactory(SnsLiveModule_ProvideSharedPreferenceFactory sharedPreferencesProvider) {
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    @Override
    public final Object get() {
        SharedPreferences preferences = this.sharedPreferencesProvider.get();
        return new BattlesStreamerOverflowMenuShownPreference(preferences);
    }
}
