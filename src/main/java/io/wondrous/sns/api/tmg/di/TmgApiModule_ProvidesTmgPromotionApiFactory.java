package io.wondrous.sns.api.tmg.di;

import io.wondrous.sns.api.tmg.promotion.TmgPromotionApi;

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
public final class TmgApiModule_ProvidesTmgPromotionApiFactory implements Factory<TmgPromotionApi> {
  private final Provider<Retrofit> retrofitProvider;

  public TmgApiModule_ProvidesTmgPromotionApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TmgPromotionApi get() {
    // Each call fetches Retrofit again and runs the module method again.
    return providesTmgPromotionApi(retrofitProvider.get());
  }

  public static TmgApiModule_ProvidesTmgPromotionApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new TmgApiModule_ProvidesTmgPromotionApiFactory(retrofitProvider);
  }

  public static TmgPromotionApi providesTmgPromotionApi(Retrofit retrofit) {
    // Callers may pass Retrofit directly; the null check on the module result still applies.
    return Preconditions.checkNotNullFromProvides(TmgApiModule.providesTmgPromotionApi(retrofit));
  }
}
