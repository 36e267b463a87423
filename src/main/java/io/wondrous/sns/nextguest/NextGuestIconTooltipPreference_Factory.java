/*
 * Creates a NextGuestIconTooltipPreference from a SharedPreferences instance supplied by the live
 * module's preference factory. The factory is stored as a Provider, and each get call builds a new
 * preference object around whatever instance that provider returns.
 */
package io.wondrous.sns.nextguest;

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
