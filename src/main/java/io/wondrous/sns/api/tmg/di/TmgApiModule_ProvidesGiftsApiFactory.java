/*
 * Supplies a TmgGiftsApi: get() takes the Retrofit from the stored provider and returns the result
 * of TmgApiModule.providesGiftsApi once it passes a null check.
 */
package io.wondrous.sns.api.tmg.di;

import io.wondrous.sns.api.tmg.gifts.TmgGiftsApi;

import retrofit2.Retrofit;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class TmgApiModule_ProvidesGiftsApiFactory implements Factory<TmgGiftsApi> {
  private final Provider<Retrofit> retrofitProvider;

  public TmgApiModule_ProvidesGiftsApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TmgGiftsApi get() {
    // No caching: every call reads the provider and runs the module method again.
    return providesGiftsApi(retrofitProvider.get());
  }

  public static TmgApiModule_ProvidesGiftsApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new TmgApiModule_ProvidesGiftsApiFactory(retrofitProvider);
  }

  public static TmgGiftsApi providesGiftsApi(Retrofit retrofit) {
    // Callers that already hold a Retrofit can use this without a factory; a null from the module
    // fails here.
    return Preconditions.checkNotNullFromProvides(TmgApiModule.providesGiftsApi(retrofit));
  }
}
