/*
 * Dagger Factory that builds a new SafetyPledgeSeenPreference from shared preferences and an
 * SnsClock on each get() call.
 */
package com.selvetor.safety;

import android.content.SharedPreferences;

import com.meetme.util.time.SnsClock;

import io.wondrous.sns.di.SnsLiveModule_ProvideSharedPreferenceFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SafetyPledgeSeenPreference_Factory implements Factory<SafetyPledgeSeenPreference> {
  public final Provider<SharedPreferences> preferencesProvider;

  public final Provider<SnsClock> clockProvider;

  /**
   * The concrete SnsLiveModule_ProvideSharedPreferenceFactory is stored as a plain Provider of
   * SharedPreferences.
   */
  public SafetyPledgeSeenPreference_Factory(
      SnsLiveModule_ProvideSharedPreferenceFactory preferencesProvider,
      Provider<SnsClock> clockProvider) {
    this.preferencesProvider = preferencesProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public final SafetyPledgeSeenPreference get() {
    return new SafetyPledgeSeenPreference(preferencesProvider.get(), clockProvider.get());
  }
}
