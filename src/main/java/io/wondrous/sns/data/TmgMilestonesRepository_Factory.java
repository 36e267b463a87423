/*
 * Produces TmgMilestonesRepository instances for Dagger from two providers, a milestones API and a
 * profile API. get() resolves both and delegates to newInstance, which calls the constructor.
 * create wraps the providers in a new factory without resolving them.
 */
package io.wondrous.sns.data;

import io.wondrous.sns.api.tmg.milestones.TmgMilestonesApi;
import io.wondrous.sns.api.tmg.profile.TmgProfileApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TmgMilestonesRepository_Factory implements Factory<TmgMilestonesRepository> {
  private final Provider<TmgMilestonesApi> apiProvider;

  private final Provider<TmgProfileApi> profileApiProvider;

  public TmgMilestonesRepository_Factory(Provider<TmgMilestonesApi> apiProvider,
      Provider<TmgProfileApi> profileApiProvider) {
    this.apiProvider = apiProvider;
    this.profileApiProvider = profileApiProvider;
  }

  @Override
  public TmgMilestonesRepository get() {
    // The milestones API provider is queried before the profile API provider, and each call
    // returns a new repository.
    return newInstance(apiProvider.get(), profileApiProvider.get());
  }

  public static TmgMilestonesRepository_Factory create(Provider<TmgMilestonesApi> apiProvider,
      Provider<TmgProfileApi> profileApiProvider) {
    return new TmgMilestonesRepository_Factory(apiProvider, profileApiProvider);
  }

  public static TmgMilestonesRepository newInstance(TmgMilestonesApi api,
      TmgProfileApi profileApi) {
    return new TmgMilestonesRepository(api, profileApi);
  }
}
