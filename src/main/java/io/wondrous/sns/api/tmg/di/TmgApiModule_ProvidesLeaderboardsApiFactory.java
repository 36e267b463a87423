/*
 * Supplies a TmgLeaderboardsApi by handing the Retrofit from its stored provider to
 * TmgApiModule.providesLeaderboardsApi whenever get() is called.
 */
package io.wondrous.sns.api.tmg.di;

import io.wondrous.sns.api.tmg.leaderboards.TmgLeaderboardsApi;

import retrofit2.Retrofit;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class TmgApiModule_ProvidesLeaderboardsApiFactory implements Factory<TmgLeaderboardsApi> {
  private final Provider<Retrofit> retrofitProvider;

  /**
   * The provider is only stored and no Retrofit is requested until get(), so creating this factory
   * does not touch the provider.
   */
  public TmgApiModule_ProvidesLeaderboardsApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TmgLeaderboardsApi get() {
    return providesLeaderboardsApi(retrofitProvider.get());
  }

  public static TmgApiModule_ProvidesLeaderboardsApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new TmgApiModule_ProvidesLeaderboardsApiFactory(retrofitProvider);
  }

  public static TmgLeaderboardsApi providesLeaderboardsApi(Retrofit retrofit) {
    // A null from the module method fails at this check rather than being returned.
    return Preconditions.checkNotNullFromProvides(TmgApiModule.providesLeaderboardsApi(retrofit));
  }
}
