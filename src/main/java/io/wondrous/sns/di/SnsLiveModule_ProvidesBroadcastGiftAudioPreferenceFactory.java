/*
 * Dagger factory that supplies a BroadcastGiftAudioPreference backed by the shared
 * SharedPreferences. Each get() call pulls the preferences from the injected provider and builds a
 * new preference object around them, so this factory keeps nothing between calls.
 */
package io.wondrous.sns.di;

import android.content.SharedPreferences;

import io.wondrous.sns.broadcast.settingsMenu.BroadcastGiftAudioPreference;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SnsLiveModule_ProvidesBroadcastGiftAudioPreferenceFactory implements Factory {
    public final Provider<SharedPreferences> sharedPreferencesProvider;

    /**
     * The shared-preference factory is stored as a plain Provider, so get() reads from it lazily
     * rather than at construction.
     */
    public SnsLiveModule_ProvidesBroadcastGiftAudioPreferenceFactory(SnsLiveModule_ProvideSharedPreferenceFactory sharedPreferencesProvider) {
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    @Override
    public final Object get() {
        SharedPreferences preferences = this.sharedPreferencesProvider.get();
        return new BroadcastGiftAudioPreference(preferences);
    }
}
