package io.wondrous.sns.api.tmg.di;

import io.wondrous.sns.api.tmg.vip.TmgVipApi;

import retrofit2.Retrofit;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.Preconditions;
import sns.dagger.internal.Provider;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Unscoped factory: every get() resolves the Retrofit provider and builds a new VIP API instance.
 */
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
    // Throws instead of returning null if the module method yields null.
    return Preconditions.checkNotNullFromProvides(TmgApiModule.providesTmgVipApi(retrofit));
  }
}
