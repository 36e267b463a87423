/*
 * Dagger factory for TmgGiftUrlUseCase. On each get() it resolves a config repository and a DPI
 * size and passes both to the static newInstance, which calls the constructor. create() wraps the
 * two providers, and newInstance builds from resolved values.
 */
package io.wondrous.sns.data;

import io.wondrous.sns.api.tmg.common.TmgDpiSize;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
@QualifierMetadata
@ScopeMetadata
public final class TmgGiftUrlUseCase_Factory implements Factory<TmgGiftUrlUseCase> {
  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<TmgDpiSize> dpiSizeProvider;

  public TmgGiftUrlUseCase_Factory(Provider<ConfigRepository> configRepositoryProvider,
      Provider<TmgDpiSize> dpiSizeProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
    this.dpiSizeProvider = dpiSizeProvider;
  }

  @Override
  public TmgGiftUrlUseCase get() {
    // Both providers are resolved on every call. The config repository is resolved first, then the
    // DPI size, matching the constructor's parameter order.
    return newInstance(configRepositoryProvider.get(), dpiSizeProvider.get());
  }

  public static TmgGiftUrlUseCase_Factory create(
      Provider<ConfigRepository> configRepositoryProvider, Provider<TmgDpiSize> dpiSizeProvider) {
    return new TmgGiftUrlUseCase_Factory(configRepositoryProvider, dpiSizeProvider);
  }

  public static TmgGiftUrlUseCase newInstance(ConfigRepository configRepository,
      TmgDpiSize dpiSize) {
    // The use case built here is the type that TmgBattlesRepository_Factory receives through its
    // gift URL provider.
    return new TmgGiftUrlUseCase(configRepository, dpiSize);
  }
}
