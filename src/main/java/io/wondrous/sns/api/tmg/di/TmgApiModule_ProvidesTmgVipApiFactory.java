/*
 * Supplies TmgVipApi by fetching the Retrofit instance from its provider inside get() and passing
 * it to TmgApiModule.providesTmgVipApi. The static create() and the constructor only store the
 * provider, and no result is cached.
 */
package io.wondrous.sns.api.tmg.di;

import io.wondrous.sns.api.tmg.vip.TmgVipApi;

import retrofit2.Retrofit;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class TmgApiModule_ProvidesTmgVipApiFactory implements Factory<TmgVipApi> {
  private final Provider<Retrofit> retrofitProvider;

  public TmgApiModule_ProvidesTmgVipApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TmgVipApi get() {
    return providesTmgVipApi(retrofitProvider.get());
  }

  public static TmgApiModule_ProvidesTmgVipApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new TmgApiModule_ProvidesTmgVipApiFactory(retrofitProvider);
  }

  public static TmgVipApi providesTmgVipApi(Retrofit retrofit) {
    // Fails with NullPointerException instead of returning null when the module method yields
    // null.
    return Preconditions.checkNotNullFromProvides(TmgApiModule.providesTmgVipApi(retrofit));
  }
}
