/*
 * Dagger factory for TmgConnectRepository, whose constructor needs only one dependency. get()
 * resolves the single API provider and calls the static newInstance. create() wraps the provider,
 * and newInstance builds from a ready API.
 */
package io.wondrous.sns.data;

import io.wondrous.sns.api.tmg.connect.TmgConnectApi;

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
public final class TmgConnectRepository_Factory implements Factory<TmgConnectRepository> {
  private final Provider<TmgConnectApi> connectApiProvider;

  public TmgConnectRepository_Factory(Provider<TmgConnectApi> connectApiProvider) {
    this.connectApiProvider = connectApiProvider;
  }

  @Override
  public TmgConnectRepository get() {
    // The provider is resolved on every call, so whether repositories share one API instance
    // depends on the provider's binding.
    return newInstance(connectApiProvider.get());
  }

  public static TmgConnectRepository_Factory create(
      Provider<TmgConnectApi> connectApiProvider) {
    return new TmgConnectRepository_Factory(connectApiProvider);
  }

  public static TmgConnectRepository newInstance(TmgConnectApi connectApi) {
    return new TmgConnectRepository(connectApi);
  }
}
