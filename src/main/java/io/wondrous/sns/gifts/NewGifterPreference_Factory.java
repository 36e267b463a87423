package io.wondrous.sns.gifts;

import android.content.SharedPreferences;

import io.wondrous.sns.di.SnsLiveModule_ProvideSharedPreferenceFactory;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.Provider;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Builds a NewGifterPreference over the shared preferences from SnsLiveModule. Each get() returns
 * a new wrapper.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class NewGifterPreference_Factory implements Factory {
  public final Provider<SharedPreferences> sharedPreferencesProvider;

  public NewGifterPreference_Factory(SnsLiveModule_ProvideSharedPreferenceFactory sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public final Object get() {
    // The preferences are fetched from the provider on every call, not at construction.
    return new NewGifterPreference(sharedPreferencesProvider.get());
  }
}
