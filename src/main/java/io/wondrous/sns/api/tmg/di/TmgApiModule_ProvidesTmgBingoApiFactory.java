/*
 * Supplies a TmgBingoApi. get reads a Retrofit from the provider captured at construction and
 * passes it via the static helper into TmgApiModule.providesTmgBingoApi. If that returns null, the
 * helper throws a NullPointerException instead of passing null on.
 */
package io.wondrous.sns.api.tmg.di;

import io.wondrous.sns.api.tmg.gift.bingo.TmgBingoApi;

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
public final class TmgApiModule_ProvidesTmgBingoApiFactory implements Factory<TmgBingoApi> {
  private final Provider<Retrofit> retrofitProvider;

  public TmgApiModule_ProvidesTmgBingoApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TmgBingoApi get() {
    // Each get re-reads the provider and makes a new module call; this factory stores nothing
    // between calls.
    return providesTmgBingoApi(retrofitProvider.get());
  }

  public static TmgApiModule_ProvidesTmgBingoApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new TmgApiModule_ProvidesTmgBingoApiFactory(retrofitProvider);
  }

  /**
   * Reachable without a factory instance, for callers that supply the Retrofit themselves.
   */
  public static TmgBingoApi providesTmgBingoApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(TmgApiModule.providesTmgBingoApi(retrofit));
  }
}
