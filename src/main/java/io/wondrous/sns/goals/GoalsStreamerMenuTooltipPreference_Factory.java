package io.wondrous.sns.goals;

import android.content.SharedPreferences;

import io.wondrous.sns.di.SnsLiveModule_ProvideSharedPreferenceFactory;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.Provider;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Builds a GoalsStreamerMenuTooltipPreference over the shared preferences from SnsLiveModule.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class GoalsStreamerMenuTooltipPreference_Factory implements Factory {
  public final Provider<SharedPreferences> preferencesProvider;

  public GoalsStreamerMenuTooltipPreference_Factory(
      SnsLiveModule_ProvideSharedPreferenceFactory preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public final Object get() {
    // A new instance is created per call, and the preferences are read from the provider only at
    // this point.
    return new GoalsStreamerMenuTooltipPreference(preferencesProvider.get());
  }
}
