/*
 * Supplies a TmgEventsApi: get() reads the Retrofit from the stored provider and passes it to
 * TmgApiModule.providesEventsApi.
 */
package io.wondrous.sns.api.tmg.di;

import io.wondrous.sns.api.tmg.events.TmgEventsApi;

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
public final class TmgApiModule_ProvidesEventsApiFactory implements Factory<TmgEventsApi> {
  private final Provider<Retrofit> retrofitProvider;

  public TmgApiModule_ProvidesEventsApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TmgEventsApi get() {
    return providesEventsApi(retrofitProvider.get());
  }

  /**
   * Each call makes a new factory around the given provider; factories built from the same
   * provider share no state beyond that provider.
   */
  public static TmgApiModule_ProvidesEventsApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new TmgApiModule_ProvidesEventsApiFactory(retrofitProvider);
  }

  public static TmgEventsApi providesEventsApi(Retrofit retrofit) {
    // A null module result fails here instead of being returned.
    return Preconditions.checkNotNullFromProvides(TmgApiModule.providesEventsApi(retrofit));
  }
}
