/*
 * Supplies a TmgMediaApi by passing the Retrofit from its stored provider to
 * TmgApiModule.providesMediaApi on each get().
 */
package io.wondrous.sns.api.tmg.di;

import io.wondrous.sns.api.tmg.media.TmgMediaApi;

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
public final class TmgApiModule_ProvidesMediaApiFactory implements Factory<TmgMediaApi> {
  private final Provider<Retrofit> retrofitProvider;

  public TmgApiModule_ProvidesMediaApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TmgMediaApi get() {
    // No result is kept, so every call reads the provider again and rebuilds through the module
    // method.
    return providesMediaApi(retrofitProvider.get());
  }

  public static TmgApiModule_ProvidesMediaApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new TmgApiModule_ProvidesMediaApiFactory(retrofitProvider);
  }

  public static TmgMediaApi providesMediaApi(Retrofit retrofit) {
    // A null from the module method fails at this check rather than reaching callers.
    return Preconditions.checkNotNullFromProvides(TmgApiModule.providesMediaApi(retrofit));
  }
}
