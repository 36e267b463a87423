/*
 * Builds BroadcastHeartsVisibilityPreference objects from a single SharedPreferences provider. get
 * resolves the provider and passes the result to newInstance, which calls the constructor.
 */
package io.wondrous.sns.data.broadcast;

import android.content.SharedPreferences;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class BroadcastHeartsVisibilityPreference_Factory implements Factory<BroadcastHeartsVisibilityPreference> {
  private final Provider<SharedPreferences> preferencesProvider;

  public BroadcastHeartsVisibilityPreference_Factory(
      Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  public static BroadcastHeartsVisibilityPreference_Factory create(
      Provider<SharedPreferences> preferencesProvider) {
    return new BroadcastHeartsVisibilityPreference_Factory(preferencesProvider);
  }

  public static BroadcastHeartsVisibilityPreference newInstance(SharedPreferences preferences) {
    return new BroadcastHeartsVisibilityPreference(preferences);
  }

  @Override
  public BroadcastHeartsVisibilityPreference get() {
    // Each call creates a new preference object; only the SharedPreferences it wraps may be
    // shared, depending on the provider.
    return newInstance(preferencesProvider.get());
  }
}
