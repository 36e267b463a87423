package io.wondrous.sns.api.tmg.di;

import io.wondrous.sns.api.tmg.subscriptions.TmgSubscriptionsApi;

import retrofit2.Retrofit;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.Preconditions;
import sns.dagger.internal.Provider;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TmgApiModule_ProvidesSubscriptionsApiFactory implements Factory<TmgSubscriptionsApi> {
  private final Provider<Retrofit> retrofitProvider;

  public TmgApiModule_ProvidesSubscriptionsApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TmgSubscriptionsApi get() {
    // The provider is asked for Retrofit again on each call, never just once at construction.
    return providesSubscriptionsApi(retrofitProvider.get());
  }

  public static TmgApiModule_ProvidesSubscriptionsApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new TmgApiModule_ProvidesSubscriptionsApiFactory(retrofitProvider);
  }

  public static TmgSubscriptionsApi providesSubscriptionsApi(Retrofit retrofit) {
    // A null returned by the module is rejected here and never handed on.
    return Preconditions.checkNotNullFromProvides(TmgApiModule.providesSubscriptionsApi(retrofit));
  }
}
