/*
 * Supplies a TmgMediaApi by passing the Retrofit from its stored provider to
 * TmgApiModule.providesMediaApi on each get().
 */
package io.wondrous.sns.api.tmg.di;

import io.wondrous.sns.api.tmg.media.TmgMediaApi;

import retrofit2.Retrofit;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.Preconditions;
import sns.dagger.internal.Provider;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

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
