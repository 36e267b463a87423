/*
 * Dagger factory for TmgRelationsApi that hands the API a provider of RelationsApi instead of a
 * resolved instance. The RelationsApi is therefore only resolved when TmgRelationsApi asks its
 * provider for it.
 */
package io.wondrous.sns.api.tmg.relations;

import io.wondrous.sns.api.tmg.relations.internal.RelationsApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class TmgRelationsApi_Factory implements Factory<TmgRelationsApi> {
  private final Provider<RelationsApi> apiProvider;

  public TmgRelationsApi_Factory(Provider<RelationsApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public TmgRelationsApi get() {
    // Passes the provider itself, not apiProvider.get(), so building the relations API resolves
    // nothing.
    return newInstance(apiProvider);
  }

  public static TmgRelationsApi_Factory create(Provider<RelationsApi> apiProvider) {
    return new TmgRelationsApi_Factory(apiProvider);
  }

  public static TmgRelationsApi newInstance(javax.inject.Provider<RelationsApi> apiProvider) {
    return new TmgRelationsApi(apiProvider);
  }
}
