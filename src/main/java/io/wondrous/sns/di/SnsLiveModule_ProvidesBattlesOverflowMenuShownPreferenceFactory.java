/*
 * Dagger factory that supplies a BattlesViewerOverflowMenuShownPreference backed by the shared
 * SharedPreferences. Each get() call pulls the preferences from the injected provider and builds a
 * new preference object around them, so this factory holds no instance between calls.
 */
package io.wondrous.sns.di;

import android.content.SharedPreferences;

import io.wondrous.sns.battles.prefs.BattlesViewerOverflowMenuShownPreference;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SnsLiveModule_ProvidesBattlesOverflowMenuShownPreferenceFactory implements Factory {
    public final Provider<SharedPreferences> sharedPreferencesProvider;

    @Override
    public final Object get() {
        SharedPreferences preferences = this.sharedPreferencesProvider.get();
        return new BattlesViewerOverflowMenuShownPreference(preferences);
    }

    /**
     * The shared-preference factory is stored as a plain Provider, so get() reads from it lazily
     * rather than at construction.
     */
    public SnsLiveModule_ProvidesBattlesOverflowMenuShownPreferenceFactory(
            SnsLiveModule_ProvideSharedPreferenceFactory sharedPreferencesProvider) {

        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }
}
