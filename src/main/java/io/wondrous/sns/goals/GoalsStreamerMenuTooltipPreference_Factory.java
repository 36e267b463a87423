/*
 * Dagger factory that creates a new GoalsStreamerMenuTooltipPreference on each get, giving it the
 * shared preferences from the module's preference factory.
 */
package io.wondrous.sns.goals;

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
public final class GoalsStreamerMenuTooltipPreference_Factory implements Factory {
  public final Provider<SharedPreferences> preferencesProvider;

  public GoalsStreamerMenuTooltipPreference_Factory(
      SnsLiveModule_ProvideSharedPreferenceFactory preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public final Object get() {
    // No cast is needed because the stored field is typed as a SharedPreferences provider.
    return new GoalsStreamerMenuTooltipPreference(preferencesProvider.get());
  }
}
