package io.wondrous.sns.conversation;

import android.content.SharedPreferences;

import io.wondrous.sns.di.SnsLiveModule_ProvideSharedPreferenceFactory;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.Provider;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ChatGiftsIconAnimatePreference_Factory implements Factory {
    public final Provider<SharedPreferences> preferencesProvider;

    /**
     * The concrete SharedPreferences factory is stored as a Provider<SharedPreferences>. Every
     * preference therefore wraps whatever instance that factory returns at call time.
     */
    public ChatGiftsIconAnimatePreference_Factory(SnsLiveModule_ProvideSharedPreferenceFactory preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public final Object get() {
        return new ChatGiftsIconAnimatePreference(preferencesProvider.get());
    }
}
