/*
 * Builds a TmgEventsRepoModel from an events data store, a config repository and a user API,
 * following the injection framework's Factory contract. The constructor and create only store the
 * three providers, and nothing is resolved until get. get then pulls one value from each provider
 * and passes them to newInstance, which calls the model's constructor directly.
 */
package io.wondrous.sns.data.events;

import io.wondrous.sns.api.tmg.user.TmgUserApi;
import io.wondrous.sns.data.ConfigRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import sns.data.db.events.TmgEventsDataStore;

public final class TmgEventsRepoModel_Factory implements Factory<TmgEventsRepoModel> {
  private final Provider<TmgEventsDataStore> datastoreProvider;

  private final Provider<ConfigRepository> configRepoProvider;

  private final Provider<TmgUserApi> userApiProvider;

  public TmgEventsRepoModel_Factory(
      Provider<TmgEventsDataStore> datastoreProvider,
      Provider<ConfigRepository> configRepoProvider,
      Provider<TmgUserApi> userApiProvider) {
    this.datastoreProvider = datastoreProvider;
    this.configRepoProvider = configRepoProvider;
    this.userApiProvider = userApiProvider;
  }

  /**
   * Every call asks each provider again, so whether repeated calls share a data store or config
   * repository depends on how those providers are scoped.
   */
  @Override
  public TmgEventsRepoModel get() {
    return newInstance(
        datastoreProvider.get(), configRepoProvider.get(), userApiProvider.get());
  }

  public static TmgEventsRepoModel_Factory create(
      Provider<TmgEventsDataStore> datastoreProvider,
      Provider<ConfigRepository> configRepoProvider,
      Provider<TmgUserApi> userApiProvider) {
    return new TmgEventsRepoModel_Factory(datastoreProvider, configRepoProvider, userApiProvider);
  }

  /**
   * Lets callers that already hold the three dependencies build a model without going through
   * providers.
   */
  public static TmgEventsRepoModel newInstance(
      TmgEventsDataStore datastore, ConfigRepository configRepo, TmgUserApi userApi) {
    return new TmgEventsRepoModel(datastore, configRepo, userApi);
  }
}
