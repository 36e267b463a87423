/*
 * Dagger factory for TmgClaimCodeRepository. It holds three providers, resolves them in
 * constructor order on each get(), and forwards the values to the static newInstance, which calls
 * the constructor. create() builds the factory from providers, and newInstance builds the
 * repository from resolved values.
 */
package io.wondrous.sns.data;

import io.wondrous.sns.api.tmg.claimcode.TmgClaimCodeApi;
import io.wondrous.sns.data.tmg.converter.TmgConverter;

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
public final class TmgClaimCodeRepository_Factory implements Factory<TmgClaimCodeRepository> {
  // Here the converter comes first, matching this repository's constructor, unlike factories in
  // this package that place the API first.
  private final Provider<TmgConverter> tmgConverterProvider;

  private final Provider<TmgClaimCodeApi> claimCodeApiProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  public TmgClaimCodeRepository_Factory(Provider<TmgConverter> tmgConverterProvider,
      Provider<TmgClaimCodeApi> claimCodeApiProvider,
      Provider<ConfigRepository> configRepositoryProvider) {
    this.tmgConverterProvider = tmgConverterProvider;
    this.claimCodeApiProvider = claimCodeApiProvider;
    this.configRepositoryProvider = configRepositoryProvider;
  }

  @Override
  public TmgClaimCodeRepository get() {
    // Each call resolves all three providers anew. Unscoped bindings therefore produce a new
    // repository with fresh dependencies every time.
    return newInstance(tmgConverterProvider.get(), claimCodeApiProvider.get(), configRepositoryProvider.get());
  }

  public static TmgClaimCodeRepository_Factory create(
      Provider<TmgConverter> tmgConverterProvider,
      Provider<TmgClaimCodeApi> claimCodeApiProvider,
      Provider<ConfigRepository> configRepositoryProvider) {
    // This only wraps the providers. It resolves none of them and does not create a repository.
    return new TmgClaimCodeRepository_Factory(tmgConverterProvider, claimCodeApiProvider, configRepositoryProvider);
  }

  public static TmgClaimCodeRepository newInstance(TmgConverter tmgConverter,
      TmgClaimCodeApi claimCodeApi, ConfigRepository configRepository) {
    // This bypasses the providers, so the caller supplies each dependency directly, in the order
    // converter, API, config.
    return new TmgClaimCodeRepository(tmgConverter, claimCodeApi, configRepository);
  }
}
