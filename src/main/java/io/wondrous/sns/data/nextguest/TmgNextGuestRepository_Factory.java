/*
 * Dagger factory producing TmgNextGuestRepository from four dependencies: the next-guest api, a
 * MetadataRepository, the metadata api and a TmgConverter. create stores the providers, get
 * resolves them and newInstance passes the values to the constructor.
 */
package io.wondrous.sns.data.nextguest;

import io.wondrous.sns.api.tmg.metadata.TmgMetadataApi;
import io.wondrous.sns.api.tmg.nextguest.TmgNextGuestApi;
import io.wondrous.sns.data.MetadataRepository;
import io.wondrous.sns.data.tmg.converter.TmgConverter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TmgNextGuestRepository_Factory implements Factory<TmgNextGuestRepository> {
  // Each provider field feeds the constructor argument in the same position.
  private final Provider<TmgNextGuestApi> nextGuestApiProvider;

  private final Provider<MetadataRepository> metadataRepositoryProvider;

  private final Provider<TmgMetadataApi> metadataApiProvider;

  private final Provider<TmgConverter> converterProvider;

  public TmgNextGuestRepository_Factory(Provider<TmgNextGuestApi> nextGuestApiProvider,
      Provider<MetadataRepository> metadataRepositoryProvider,
      Provider<TmgMetadataApi> metadataApiProvider, Provider<TmgConverter> converterProvider) {
    this.nextGuestApiProvider = nextGuestApiProvider;
    this.metadataRepositoryProvider = metadataRepositoryProvider;
    this.metadataApiProvider = metadataApiProvider;
    this.converterProvider = converterProvider;
  }

  @Override
  public TmgNextGuestRepository get() {
    // Resolves all four providers on every call, passing them in the constructor's order; nothing
    // is cached, so each get returns a new repository.
    return newInstance(nextGuestApiProvider.get(), metadataRepositoryProvider.get(), metadataApiProvider.get(), converterProvider.get());
  }

  public static TmgNextGuestRepository_Factory create(
      Provider<TmgNextGuestApi> nextGuestApiProvider,
      Provider<MetadataRepository> metadataRepositoryProvider,
      Provider<TmgMetadataApi> metadataApiProvider, Provider<TmgConverter> converterProvider) {
    // Only stores the providers; none is resolved until get runs.
    return new TmgNextGuestRepository_Factory(nextGuestApiProvider, metadataRepositoryProvider, metadataApiProvider, converterProvider);
  }

  public static TmgNextGuestRepository newInstance(TmgNextGuestApi nextGuestApi,
      MetadataRepository metadataRepository, TmgMetadataApi metadataApi, TmgConverter converter) {
    // Builds directly from resolved values for callers that bypass providers.
    return new TmgNextGuestRepository(nextGuestApi, metadataRepository, metadataApi, converter);
  }
}
