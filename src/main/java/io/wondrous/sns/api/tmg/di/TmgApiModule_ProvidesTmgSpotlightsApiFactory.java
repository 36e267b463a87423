package io.wondrous.sns.api.tmg.di;

import io.wondrous.sns.api.tmg.spotlight.TmgSpotlightsApi;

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
public final class TmgApiModule_ProvidesTmgSpotlightsApiFactory implements Factory<TmgSpotlightsApi> {
  private final Provider<Retrofit> retrofitProvider;

  public TmgApiModule_ProvidesTmgSpotlightsApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TmgSpotlightsApi get() {
    // Retrofit is resolved from the provider every time, not once at construction.
    return providesTmgSpotlightsApi(retrofitProvider.get());
  }

  public static TmgApiModule_ProvidesTmgSpotlightsApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new TmgApiModule_ProvidesTmgSpotlightsApiFactory(retrofitProvider);
  }

  public static TmgSpotlightsApi providesTmgSpotlightsApi(Retrofit retrofit) {
    // A null from the module is rejected here instead of being passed on to callers.
    return Preconditions.checkNotNullFromProvides(TmgApiModule.providesTmgSpotlightsApi(retrofit));
  }
}
