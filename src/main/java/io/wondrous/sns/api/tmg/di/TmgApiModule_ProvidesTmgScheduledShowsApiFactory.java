/*
 * Supplies a TmgScheduledShowsApi that needs both a Retrofit and a Gson. The constructor and
 * create store one provider for each. get reads both, Retrofit first, and passes them through the
 * static helper to TmgApiModule.providesTmgScheduledShowsApi. A null result from the module is
 * turned into a NullPointerException.
 */
package io.wondrous.sns.api.tmg.di;

import com.google.gson.Gson;

import io.wondrous.sns.api.tmg.scheduledshows.TmgScheduledShowsApi;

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
public final class TmgApiModule_ProvidesTmgScheduledShowsApiFactory implements Factory<TmgScheduledShowsApi> {
  private final Provider<Retrofit> retrofitProvider;

  /**
   * The second dependency. It is only read inside get, so a Gson is not requested until an API
   * object is.
   */
  private final Provider<Gson> gsonProvider;

  public TmgApiModule_ProvidesTmgScheduledShowsApiFactory(Provider<Retrofit> retrofitProvider,
      Provider<Gson> gsonProvider) {
    this.retrofitProvider = retrofitProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public TmgScheduledShowsApi get() {
    // Both providers are queried on each call, and the argument order must match
    // providesTmgScheduledShowsApi's Retrofit, Gson parameters.
    return providesTmgScheduledShowsApi(retrofitProvider.get(), gsonProvider.get());
  }

  public static TmgApiModule_ProvidesTmgScheduledShowsApiFactory create(
      Provider<Retrofit> retrofitProvider, Provider<Gson> gsonProvider) {
    return new TmgApiModule_ProvidesTmgScheduledShowsApiFactory(retrofitProvider, gsonProvider);
  }

  /**
   * Static so callers with their own Retrofit and Gson can skip the factory while keeping the
   * module's null guard.
   */
  public static TmgScheduledShowsApi providesTmgScheduledShowsApi(Retrofit retrofit, Gson gson) {
    return Preconditions.checkNotNullFromProvides(TmgApiModule.providesTmgScheduledShowsApi(retrofit, gson));
  }
}
