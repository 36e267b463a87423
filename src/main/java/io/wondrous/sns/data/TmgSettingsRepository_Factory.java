/*
 * Builds TmgSettingsRepository objects from three providers: shared preferences, the hearts
 * visibility preference and the concrete TmgConfigRepository. Nothing is resolved when the factory
 * is built. Each get call asks every provider once and hands the values to newInstance, which
 * calls the constructor.
 */
package io.wondrous.sns.data;

import android.content.SharedPreferences;

import io.wondrous.sns.data.broadcast.BroadcastHeartsVisibilityPreference;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class TmgSettingsRepository_Factory implements Factory<TmgSettingsRepository> {
  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<BroadcastHeartsVisibilityPreference> heartsEnabledPreferenceProvider;

  private final Provider<TmgConfigRepository> configRepositoryProvider;

  /**
   * Only stores the providers; no preference or config object is fetched here.
   */
  public TmgSettingsRepository_Factory(Provider<SharedPreferences> preferencesProvider,
      Provider<BroadcastHeartsVisibilityPreference> heartsEnabledPreferenceProvider,
      Provider<TmgConfigRepository> configRepositoryProvider) {
    this.preferencesProvider = preferencesProvider;
    this.heartsEnabledPreferenceProvider = heartsEnabledPreferenceProvider;
    this.configRepositoryProvider = configRepositoryProvider;
  }

  public static TmgSettingsRepository_Factory create(
      Provider<SharedPreferences> preferencesProvider,
      Provider<BroadcastHeartsVisibilityPreference> heartsEnabledPreferenceProvider,
      Provider<TmgConfigRepository> configRepositoryProvider) {
    return new TmgSettingsRepository_Factory(preferencesProvider, heartsEnabledPreferenceProvider, configRepositoryProvider);
  }

  public static TmgSettingsRepository newInstance(SharedPreferences preferences,
      BroadcastHeartsVisibilityPreference heartsEnabledPreference,
      TmgConfigRepository configRepository) {
    return new TmgSettingsRepository(preferences, heartsEnabledPreference, configRepository);
  }

  @Override
  public TmgSettingsRepository get() {
    // Returns a new repository on every call. Any sharing of preferences or config between
    // instances comes from the providers, not from this factory.
    return newInstance(preferencesProvider.get(), heartsEnabledPreferenceProvider.get(), configRepositoryProvider.get());
  }
}
