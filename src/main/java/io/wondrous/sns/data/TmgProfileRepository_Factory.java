/*
 * Builds TmgProfileRepository objects for the injector. The factory holds six providers and asks
 * none of them for a value until get runs. get then asks each provider once, in a fixed order, and
 * passes the results to newInstance, which calls the repository constructor. create is a static
 * shortcut for the constructor. newInstance lets a caller build a repository from ready values
 * without providers.
 */
package io.wondrous.sns.data;

import io.wondrous.sns.api.tmg.profile.TmgProfileApi;
import io.wondrous.sns.api.tmg.user.TmgUserApi;
import io.wondrous.sns.data.common.TmgProfileStorage;
import io.wondrous.sns.data.tmg.converter.TmgConverter;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class TmgProfileRepository_Factory implements Factory<TmgProfileRepository> {
  private final Provider<TmgProfileApi> profileApiProvider;

  private final Provider<TmgUserApi> userApiProvider;

  private final Provider<TmgConverter> converterProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<TmgProfileStorage> profileStorageProvider;

  /**
   * Only stores the providers, so building the factory does not create any dependency.
   */
  public TmgProfileRepository_Factory(Provider<TmgProfileApi> profileApiProvider,
      Provider<TmgUserApi> userApiProvider, Provider<TmgConverter> converterProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<TmgProfileStorage> profileStorageProvider) {
    this.profileApiProvider = profileApiProvider;
    this.userApiProvider = userApiProvider;
    this.converterProvider = converterProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.profileStorageProvider = profileStorageProvider;
  }

  public static TmgProfileRepository_Factory create(Provider<TmgProfileApi> profileApiProvider,
      Provider<TmgUserApi> userApiProvider, Provider<TmgConverter> converterProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<TmgProfileStorage> profileStorageProvider) {
    return new TmgProfileRepository_Factory(profileApiProvider, userApiProvider, converterProvider, configRepositoryProvider, settingsRepositoryProvider, profileStorageProvider);
  }

  /**
   * Values are passed by position, so this argument order must match the TmgProfileRepository
   * constructor; swapping two providers of the same type would compile but wire them wrongly.
   */
  public static TmgProfileRepository newInstance(TmgProfileApi profileApi, TmgUserApi userApi,
      TmgConverter converter, ConfigRepository configRepository,
      SettingsRepository settingsRepository, TmgProfileStorage profileStorage) {
    return new TmgProfileRepository(profileApi, userApi, converter, configRepository, settingsRepository, profileStorage);
  }

  @Override
  public TmgProfileRepository get() {
    // Each call builds a new repository and asks every provider again. Whether repositories share
    // an api, converter or storage depends on what those providers return.
    return newInstance(profileApiProvider.get(), userApiProvider.get(), converterProvider.get(), configRepositoryProvider.get(), settingsRepositoryProvider.get(), profileStorageProvider.get());
  }
}
