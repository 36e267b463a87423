/*
 * Dagger factory that supplies a BattlesViewerOverflowMenuItemsPreference backed by the shared
 * SharedPreferences. Each get() call pulls the preferences from the injected provider and wraps
 * them in a new preference object, so this factory holds no instance between calls.
 */
package io.wondrous.sns.di;

import android.content.SharedPreferences;

import io.wondrous.sns.battles.prefs.BattlesViewerOverflowMenuItemsPreference;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SnsLiveModule_ProvidesBattlesOverflowMenuItemsPreferenceFactory implements Factory {
    public final Provider<SharedPreferences> sharedPreferencesProvider;

    @Override
    public final Object get() {
        SharedPreferences preferences = this.sharedPreferencesProvider.get();
        return new BattlesViewerOverflowMenuItemsPreference(preferences);
    }

    /**
     * The shared-preference factory is stored as a plain Provider, so get() reads from it lazily
     * rather than at construction.
     */
    public SnsLiveModule_ProvidesBattlesOverflowMenuItemsPreferenceFactory(
            SnsLiveModule_ProvideSharedPreferenceFactory sharedPreferencesProvider) {

        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }
}
