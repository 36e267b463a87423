/*
 * Builds an ActiveStreamerBoostTooltipPreference on the SharedPreferences given by the
 * shared-preference factory. Each get() call fetches those preferences and returns a new
 * preference object.
 */
package io.wondrous.sns.di;

import android.content.SharedPreferences;

import io.wondrous.sns.broadcast.boost.ActiveStreamerBoostTooltipPreference;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SnsLiveModule_ProvidesActiveStreamerBoostTooltipPreferenceFactory implements Factory<ActiveStreamerBoostTooltipPreference> {
  public final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * The parameter type limits the source to the shared-preference factory, so a null
   * SharedPreferences fails there with NullPointerException instead of reaching this preference.
   */
  public SnsLiveModule_ProvidesActiveStreamerBoostTooltipPreferenceFactory(
      SnsLiveModule_ProvideSharedPreferenceFactory sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public ActiveStreamerBoostTooltipPreference get() {
    // The preference is not cached, so two calls return two separate wrappers over the same stored
    // values.
    return new ActiveStreamerBoostTooltipPreference(sharedPreferencesProvider.get());
  }
}
