/*
 * Builds a TmgMilestonesApi from a Retrofit. The constructor, reached through create, keeps only
 * the Retrofit provider. get reads it and forwards the Retrofit via the static helper to
 * TmgApiModule.providesTmgMilestonesApi. A null module result becomes a NullPointerException
 * there.
 */
package io.wondrous.sns.api.tmg.di;

import io.wondrous.sns.api.tmg.milestones.TmgMilestonesApi;

import retrofit2.Retrofit;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TmgApiModule_ProvidesTmgMilestonesApiFactory implements Factory<TmgMilestonesApi> {
  private final Provider<Retrofit> retrofitProvider;

  public TmgApiModule_ProvidesTmgMilestonesApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TmgMilestonesApi get() {
    // Calling get twice makes two provider reads and two module calls, since no result is stored.
    return providesTmgMilestonesApi(retrofitProvider.get());
  }

  public static TmgApiModule_ProvidesTmgMilestonesApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new TmgApiModule_ProvidesTmgMilestonesApiFactory(retrofitProvider);
  }

  /**
   * Usable directly with a Retrofit the caller already has; the same null guard applies as through
   * get.
   */
  public static TmgMilestonesApi providesTmgMilestonesApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(TmgApiModule.providesTmgMilestonesApi(retrofit));
  }
}
