/*
 * Builds a TmgPollsApi from two inputs, a Retrofit and a Gson, each behind its own provider stored
 * by the constructor. get reads both providers and passes the values, in that order, through the
 * static helper to TmgApiModule.providesTmgPollsApi. The helper throws a NullPointerException if
 * the module returns null.
 */
package io.wondrous.sns.api.tmg.di;

import com.google.gson.Gson;

import io.wondrous.sns.api.tmg.polls.TmgPollsApi;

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
public final class TmgApiModule_ProvidesTmgPollsApiFactory implements Factory<TmgPollsApi> {
  /**
   * Read on every get, with gsonProvider, so neither value is captured at construction.
   */
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<Gson> gsonProvider;

  public TmgApiModule_ProvidesTmgPollsApiFactory(Provider<Retrofit> retrofitProvider,
      Provider<Gson> gsonProvider) {
    this.retrofitProvider = retrofitProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public TmgPollsApi get() {
    // Retrofit is read before Gson, in the order the module method expects its parameters. Neither
    // value is kept between calls.
    return providesTmgPollsApi(retrofitProvider.get(), gsonProvider.get());
  }

  public static TmgApiModule_ProvidesTmgPollsApiFactory create(
      Provider<Retrofit> retrofitProvider, Provider<Gson> gsonProvider) {
    return new TmgApiModule_ProvidesTmgPollsApiFactory(retrofitProvider, gsonProvider);
  }

  /**
   * Callers holding both objects can call this directly and get the same null check that get
   * applies.
   */
  public static TmgPollsApi providesTmgPollsApi(Retrofit retrofit, Gson gson) {
    return Preconditions.checkNotNullFromProvides(TmgApiModule.providesTmgPollsApi(retrofit, gson));
  }
}
