/*
 * Builds a NewGifterBonusOverlayPreference around SharedPreferences: get fetches the preferences
 * from the stored provider and wraps them in a new preference object on every call.
 */
package io.wondrous.sns.broadcast.newgifterbonus;

import android.content.SharedPreferences;

import io.wondrous.sns.di.SnsLiveModule_ProvideSharedPreferenceFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NewGifterBonusOverlayPreference_Factory implements Factory {
    /**
     * Declared as a generic Provider, but the constructor only accepts the live module's
     * shared-preference factory.
     */
    public final Provider<SharedPreferences> preferencesProvider;

    public NewGifterBonusOverlayPreference_Factory(SnsLiveModule_ProvideSharedPreferenceFactory preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public final Object get() {
        SharedPreferences preferences = preferencesProvider.get();
        return new NewGifterBonusOverlayPreference(preferences);
    }
}
