/*
 * Turns a Retrofit into a TmgClaimCodeApi. The constructor and create store the Retrofit provider.
 * get then reads it and hands the Retrofit through the static helper to
 * TmgApiModule.providesTmgClaimCodeApi. A null result from the module stops with a
 * NullPointerException.
 */
package io.wondrous.sns.api.tmg.di;

import io.wondrous.sns.api.tmg.claimcode.TmgClaimCodeApi;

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
public final class TmgApiModule_ProvidesTmgClaimCodeApiFactory implements Factory<TmgClaimCodeApi> {
  private final Provider<Retrofit> retrofitProvider;

  public TmgApiModule_ProvidesTmgClaimCodeApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TmgClaimCodeApi get() {
    // The Retrofit is obtained at call time, so the provider is not touched until an API object is
    // actually requested.
    return providesTmgClaimCodeApi(retrofitProvider.get());
  }

  public static TmgApiModule_ProvidesTmgClaimCodeApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new TmgApiModule_ProvidesTmgClaimCodeApiFactory(retrofitProvider);
  }

  /**
   * Keeps the module call and its null guard together for both get and direct callers.
   */
  public static TmgClaimCodeApi providesTmgClaimCodeApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(TmgApiModule.providesTmgClaimCodeApi(retrofit));
  }
}
