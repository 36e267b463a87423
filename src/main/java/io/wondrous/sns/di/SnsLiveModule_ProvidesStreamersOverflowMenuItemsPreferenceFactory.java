/*
 * Supplies a StreamerOverflowMenuItemsPreference bound to the SharedPreferences produced by
 * SnsLiveModule_ProvideSharedPreferenceFactory. Nothing is cached: get() resolves the preferences
 * and builds a fresh preference wrapper each time.
 */
package io.wondrous.sns.di;

import android.content.SharedPreferences;

import io.wondrous.sns.broadcast.streamerButtons.StreamerOverflowMenuItemsPreference;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SnsLiveModule_ProvidesStreamersOverflowMenuItemsPreferenceFactory implements Factory {
  /**
   * Set once in the constructor from the shared-preference factory and read on every get().
   */
  public final Provider<SharedPreferences> sharedPreferencesProvider;

  public SnsLiveModule_ProvidesStreamersOverflowMenuItemsPreferenceFactory(
      SnsLiveModule_ProvideSharedPreferenceFactory sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public final Object get() {
    // Whatever instance the shared-preference factory returns is passed straight to the wrapper
    // without checks.
    SharedPreferences sharedPreferences = sharedPreferencesProvider.get();
    return new StreamerOverflowMenuItemsPreference(sharedPreferences);
  }
}
