/*
 * Produces a TmgShoutoutApi. get pulls a Retrofit from the held provider and passes it through the
 * static helper to TmgApiModule.providesShoutoutApi, and a null result from the module raises a
 * NullPointerException. create is only a static wrapper around the constructor.
 */
package io.wondrous.sns.api.tmg.di;

import io.wondrous.sns.api.tmg.shoutouts.TmgShoutoutApi;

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
public final class TmgApiModule_ProvidesShoutoutApiFactory implements Factory<TmgShoutoutApi> {
  private final Provider<Retrofit> retrofitProvider;

  public TmgApiModule_ProvidesShoutoutApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TmgShoutoutApi get() {
    // No caching here: each get asks the provider again and calls the module method again.
    return providesShoutoutApi(retrofitProvider.get());
  }

  public static TmgApiModule_ProvidesShoutoutApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new TmgApiModule_ProvidesShoutoutApiFactory(retrofitProvider);
  }

  /**
   * Used by get, and open to callers with their own Retrofit, so the module's null guard sits in
   * one place.
   */
  public static TmgShoutoutApi providesShoutoutApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(TmgApiModule.providesShoutoutApi(retrofit));
  }
}
