package io.wondrous.sns.nextguest;

import android.content.SharedPreferences;

import io.wondrous.sns.di.SnsLiveModule_ProvideSharedPreferenceFactory;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.Provider;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Builds a NextGuestIconTooltipPreference over the SharedPreferences from
 * SnsLiveModule_ProvideSharedPreferenceFactory. Each get() returns a new wrapper rather than a
 * cached one.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NextGuestIconTooltipPreference_Factory implements Factory<NextGuestIconTooltipPreference> {
  public final Provider<SharedPreferences> preferencesProvider;

  public NextGuestIconTooltipPreference_Factory(
      SnsLiveModule_ProvideSharedPreferenceFactory preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public NextGuestIconTooltipPreference get() {
    return new NextGuestIconTooltipPreference(preferencesProvider.get());
  }
}
