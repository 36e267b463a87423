/*
 * Provides a TmgSpotlightsApi built from a Retrofit. The constructor, also reached through create,
 * stores only the Retrofit provider. get reads it and passes the Retrofit via the static helper to
 * TmgApiModule.providesTmgSpotlightsApi. The helper throws a NullPointerException if the module
 * returns null.
 */
package io.wondrous.sns.api.tmg.di;

import io.wondrous.sns.api.tmg.spotlight.TmgSpotlightsApi;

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
public final class TmgApiModule_ProvidesTmgSpotlightsApiFactory implements Factory<TmgSpotlightsApi> {
  private final Provider<Retrofit> retrofitProvider;

  public TmgApiModule_ProvidesTmgSpotlightsApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TmgSpotlightsApi get() {
    // The provider is read per call and the built API is not cached, so each get triggers a fresh
    // module call.
    return providesTmgSpotlightsApi(retrofitProvider.get());
  }

  public static TmgApiModule_ProvidesTmgSpotlightsApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new TmgApiModule_ProvidesTmgSpotlightsApiFactory(retrofitProvider);
  }

  /**
   * Open to callers with their own Retrofit, and the single place where the module's result is
   * checked for null.
   */
  public static TmgSpotlightsApi providesTmgSpotlightsApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(TmgApiModule.providesTmgSpotlightsApi(retrofit));
  }
}
