/*
 * Builds a TmgEventsRepository from an events API, a TmgEventsRepoModel and the application's
 * LifecycleOwner, following the injection framework's Factory contract. The constructor and create
 * only store the providers. get resolves all three providers and passes the results to
 * newInstance, which calls the repository constructor directly.
 */
package io.wondrous.sns.data.events;

import androidx.lifecycle.LifecycleOwner;

import io.wondrous.sns.api.tmg.events.TmgEventsApi;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class TmgEventsRepository_Factory implements Factory<TmgEventsRepository> {
  private final Provider<TmgEventsApi> apiProvider;

  private final Provider<TmgEventsRepoModel> repoModelProvider;

  private final Provider<LifecycleOwner> applicationLifecycleProvider;

  public TmgEventsRepository_Factory(
      Provider<TmgEventsApi> apiProvider,
      Provider<TmgEventsRepoModel> repoModelProvider,
      Provider<LifecycleOwner> applicationLifecycleProvider) {
    this.apiProvider = apiProvider;
    this.repoModelProvider = repoModelProvider;
    this.applicationLifecycleProvider = applicationLifecycleProvider;
  }

  /**
   * Each call resolves the providers again, so repeated calls may or may not share a repo model,
   * depending on how its provider is scoped.
   */
  @Override
  public TmgEventsRepository get() {
    return newInstance(apiProvider.get(), repoModelProvider.get(), applicationLifecycleProvider.get());
  }

  public static TmgEventsRepository_Factory create(
      Provider<TmgEventsApi> apiProvider,
      Provider<TmgEventsRepoModel> repoModelProvider,
      Provider<LifecycleOwner> applicationLifecycleProvider) {
    return new TmgEventsRepository_Factory(apiProvider, repoModelProvider, applicationLifecycleProvider);
  }

  /**
   * Direct construction path for callers that already hold the API, the repo model and the
   * lifecycle owner.
   */
  public static TmgEventsRepository newInstance(
      TmgEventsApi api, TmgEventsRepoModel repoModel, LifecycleOwner applicationLifecycle) {
    return new TmgEventsRepository(api, repoModel, applicationLifecycle);
  }
}
