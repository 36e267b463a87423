/*
 * Builds a ChallengesStreamStartCountPreference around the SharedPreferences handed out by the
 * live module's preference factory.
 */
package io.wondrous.sns.challenges.newchallenges.prefs;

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
public final class ChallengesStreamStartCountPreference_Factory implements Factory<ChallengesStreamStartCountPreference> {
  public final Provider<SharedPreferences> preferencesProvider;

  /**
   * Accepts the concrete module factory but stores it as a dagger.internal.Provider, so that
   * factory must implement Provider<SharedPreferences> for this to compile.
   */
  public ChallengesStreamStartCountPreference_Factory(
      SnsLiveModule_ProvideSharedPreferenceFactory preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ChallengesStreamStartCountPreference get() {
    // Fetches the SharedPreferences on every call and wraps it in a new preference object.
    return new ChallengesStreamStartCountPreference(preferencesProvider.get());
  }
}
