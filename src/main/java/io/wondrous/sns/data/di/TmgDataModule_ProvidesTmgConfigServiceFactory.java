/*
 * Supplies a ConfigService by calling the static TmgDataModule.providesTmgConfigService with the
 * provided TmgConfigLibrary. The result is checked through Dates.checkNotNullFromProvides and then
 * returned.
 */
package io.wondrous.sns.data.di;

import com.meetme.util.Dates;
import com.selvetor.config.ConfigService;
import com.selvetor.config.TmgConfigLibrary;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class TmgDataModule_ProvidesTmgConfigServiceFactory implements Factory<ConfigService> {
  private final Provider<TmgConfigLibrary> configProvider;

  public TmgDataModule_ProvidesTmgConfigServiceFactory(Provider<TmgConfigLibrary> configProvider) {
    this.configProvider = configProvider;
  }

  public static TmgDataModule_ProvidesTmgConfigServiceFactory create(
      Provider<TmgConfigLibrary> configProvider) {
    return new TmgDataModule_ProvidesTmgConfigServiceFactory(configProvider);
  }

  public static ConfigService providesTmgConfigService(TmgConfigLibrary config) {
    ConfigService service = TmgDataModule.providesTmgConfigService(config);
    Dates.checkNotNullFromProvides(service);
    return service;
  }

  @Override
  public ConfigService get() {
    // Each call resolves the library provider and asks the module again; no instance is kept.
    return providesTmgConfigService(configProvider.get());
  }
}
