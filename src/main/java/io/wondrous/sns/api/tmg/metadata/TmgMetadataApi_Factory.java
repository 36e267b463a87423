/*
 * Assembles TmgMetadataApi objects for Dagger from a TmgUserApi and a TmgInternalMetadataApi, each
 * held behind its own provider. get() resolves both providers and passes the results to
 * newInstance, which calls the constructor; since nothing is cached, each get() yields a new
 * TmgMetadataApi.
 */
package io.wondrous.sns.api.tmg.metadata;

import io.wondrous.sns.api.tmg.user.TmgUserApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class TmgMetadataApi_Factory implements Factory<TmgMetadataApi> {
  /**
   * Queried on each get(), so whether instances share a user API depends on this provider's
   * binding.
   */
  private final Provider<TmgUserApi> userApiProvider;

  private final Provider<TmgInternalMetadataApi> internalApiProvider;

  public TmgMetadataApi_Factory(Provider<TmgUserApi> userApiProvider,
      Provider<TmgInternalMetadataApi> internalApiProvider) {
    this.userApiProvider = userApiProvider;
    this.internalApiProvider = internalApiProvider;
  }

  @Override
  public TmgMetadataApi get() {
    // The user API is resolved before the internal API, matching the constructor's argument order.
    return newInstance(userApiProvider.get(), internalApiProvider.get());
  }

  public static TmgMetadataApi_Factory create(Provider<TmgUserApi> userApiProvider,
      Provider<TmgInternalMetadataApi> internalApiProvider) {
    return new TmgMetadataApi_Factory(userApiProvider, internalApiProvider);
  }

  /**
   * Used when both collaborators are already available, bypassing the providers.
   */
  public static TmgMetadataApi newInstance(TmgUserApi userApi,
      TmgInternalMetadataApi internalApi) {
    return new TmgMetadataApi(userApi, internalApi);
  }
}
