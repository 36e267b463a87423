/*
 * Supplies a ConfigService by passing the TmgConfigLibrary from its provider to
 * TmgDataModule.Companion.providesTmgConfigService. The result goes through
 * Dates.checkNotNullFromProvides before it is returned.
 */
package io.wondrous.sns.data.di;

import com.meetme.util.Dates;
import com.selvetor.config.ConfigService;
import com.selvetor.config.TmgConfigLibrary;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class TmgDataModule_Companion_ProvidesTmgConfigServiceFactory implements Factory<ConfigService> {
  private final Provider<TmgConfigLibrary> configProvider;

  public TmgDataModule_Companion_ProvidesTmgConfigServiceFactory(
      Provider<TmgConfigLibrary> configProvider) {
    this.configProvider = configProvider;
  }

  public static TmgDataModule_Companion_ProvidesTmgConfigServiceFactory create(
      Provider<TmgConfigLibrary> configProvider) {
    return new TmgDataModule_Companion_ProvidesTmgConfigServiceFactory(configProvider);
  }

  public static ConfigService providesTmgConfigService(TmgConfigLibrary config) {
    ConfigService service = TmgDataModule.Companion.providesTmgConfigService(config);
    Dates.checkNotNullFromProvides(service);
    return service;
  }

  @Override
  public ConfigService get() {
    // Nothing is cached here, so each call resolves the library provider and asks the module
    // again.
    return providesTmgConfigService(configProvider.get());
  }
}
