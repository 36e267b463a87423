/*
 * Builds LiveFiltersPreference objects for the injection graph. The factory holds a Provider of
 * SharedPreferences, and on each get() it pulls a SharedPreferences from it and passes it to
 * newInstance, which calls the constructor.
 */
package io.wondrous.sns.data.search;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata({})
@ScopeMetadata
public final class LiveFiltersPreference_Factory implements Factory<LiveFiltersPreference> {
  private final Provider<SharedPreferences> preferencesProvider;

  public LiveFiltersPreference_Factory(Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public LiveFiltersPreference get() {
    // Each call asks the provider again and constructs a new LiveFiltersPreference, so this
    // factory keeps no instance between calls.
    return newInstance(preferencesProvider.get());
  }

  public static LiveFiltersPreference_Factory create(
      Provider<SharedPreferences> preferencesProvider) {
    return new LiveFiltersPreference_Factory(preferencesProvider);
  }

  public static LiveFiltersPreference newInstance(SharedPreferences preferences) {
    return new LiveFiltersPreference(preferences);
  }
}
