/*
 * Supplies a SubscriberHdStreamPreference combining SharedPreferences with an
 * SnsProfileRepository; each get() resolves both providers and builds a new preference, caching
 * nothing.
 */
package io.wondrous.sns.di;

import android.content.SharedPreferences;

import io.wondrous.sns.data.SnsProfileRepository;
import io.wondrous.sns.subscriptions.SubscriberHdStreamPreference;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SnsLiveModule_ProvidesSubscriberHdStreamPreferenceFactory implements Factory {
  public final Provider<SharedPreferences> sharedPreferencesProvider;

  public final Provider<SnsProfileRepository> profileRepositoryProvider;

  /**
   * Preferences must come from the shared-preference factory; the repository arrives as a raw
   * Provider, its type checked only when get() casts the result.
   */
  public SnsLiveModule_ProvidesSubscriberHdStreamPreferenceFactory(
      SnsLiveModule_ProvideSharedPreferenceFactory sharedPreferencesProvider,
      Provider profileRepositoryProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  @Override
  public final Object get() {
    // Preferences resolve before the repository, so a failure there skips the repository lookup.
    SharedPreferences sharedPreferences = sharedPreferencesProvider.get();
    SnsProfileRepository profileRepository = profileRepositoryProvider.get();
    return new SubscriberHdStreamPreference(sharedPreferences, profileRepository);
  }
}
