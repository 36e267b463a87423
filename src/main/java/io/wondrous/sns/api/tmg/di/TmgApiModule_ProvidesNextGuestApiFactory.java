/*
 * Produces the next-guest API by handing a Retrofit to the module method. get() obtains that
 * Retrofit from the stored provider. The static providesNextGuestApi() can be called with a
 * Retrofit already in hand. Either way, a null result is rejected.
 */
package io.wondrous.sns.api.tmg.di;

import io.wondrous.sns.api.tmg.nextguest.TmgNextGuestApi;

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
public final class TmgApiModule_ProvidesNextGuestApiFactory implements Factory<TmgNextGuestApi> {
  private final Provider<Retrofit> retrofitProvider;

  public TmgApiModule_ProvidesNextGuestApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TmgNextGuestApi get() {
    // Each call asks for a Retrofit again and builds a fresh API through the module method.
    return providesNextGuestApi(retrofitProvider.get());
  }

  public static TmgApiModule_ProvidesNextGuestApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new TmgApiModule_ProvidesNextGuestApiFactory(retrofitProvider);
  }

  public static TmgNextGuestApi providesNextGuestApi(Retrofit retrofit) {
    // A null return from the module throws here rather than reaching the injection site.
    return Preconditions.checkNotNullFromProvides(TmgApiModule.providesNextGuestApi(retrofit));
  }
}
