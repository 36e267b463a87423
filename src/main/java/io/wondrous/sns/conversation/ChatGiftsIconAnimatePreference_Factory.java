/*
 * Creates a ChatGiftsIconAnimatePreference around SharedPreferences taken from the live module's
 * shared-preference factory, with a new preference object on each get.
 */
package io.wondrous.sns.conversation;

import android.content.SharedPreferences;

import io.wondrous.sns.di.SnsLiveModule_ProvideSharedPreferenceFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ChatGiftsIconAnimatePreference_Factory implements Factory {
    public final Provider<SharedPreferences> preferencesProvider;

    /**
     * The concrete module factory is accepted and stored as a Provider of SharedPreferences, so it
     * must implement that interface.
     */
    public ChatGiftsIconAnimatePreference_Factory(SnsLiveModule_ProvideSharedPreferenceFactory preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public final Object get() {
        return new ChatGiftsIconAnimatePreference(preferencesProvider.get());
    }
}
