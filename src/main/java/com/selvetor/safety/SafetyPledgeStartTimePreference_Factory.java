/*
 * Dagger Factory that builds a new SafetyPledgeStartTimePreference on each get() from shared
 * preferences, a seen preference and an SnsClock.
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
public final class SafetyPledgeStartTimePreference_Factory implements Factory<SafetyPledgeStartTimePreference> {
  public final Provider<SharedPreferences> preferencesProvider;

  /**
   * A concrete factory rather than a Provider, so each start-time preference gets a new
   * SafetyPledgeSeenPreference instance.
   */
  public final SafetyPledgeSeenPreference_Factory seenPreferenceProvider;

  public final Provider<SnsClock> clockProvider;

  public SafetyPledgeStartTimePreference_Factory(
      SnsLiveModule_ProvideSharedPreferenceFactory preferencesProvider,
      SafetyPledgeSeenPreference_Factory seenPreferenceProvider,
      Provider<SnsClock> clockProvider) {
    this.preferencesProvider = preferencesProvider;
    this.seenPreferenceProvider = seenPreferenceProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public final SafetyPledgeStartTimePreference get() {
    return new SafetyPledgeStartTimePreference(preferencesProvider.get(), seenPreferenceProvider.get(), clockProvider.get());
  }
}
