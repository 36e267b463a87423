/*
 * Produces the next-date API from a Retrofit. get() resolves the Retrofit provider and forwards
 * the result to the static providesNextDateApi(). That method calls the module and rejects a null
 * return. create() wraps a provider in a new factory.
 */
package io.wondrous.sns.api.tmg.di;

import io.wondrous.sns.api.tmg.nextdate.TmgNextDateApi;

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
public final class TmgApiModule_ProvidesNextDateApiFactory implements Factory<TmgNextDateApi> {
  private final Provider<Retrofit> retrofitProvider;

  public TmgApiModule_ProvidesNextDateApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TmgNextDateApi get() {
    // The Retrofit is fetched on every call, and nothing is cached in this class.
    return providesNextDateApi(retrofitProvider.get());
  }

  public static TmgApiModule_ProvidesNextDateApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new TmgApiModule_ProvidesNextDateApiFactory(retrofitProvider);
  }

  public static TmgNextDateApi providesNextDateApi(Retrofit retrofit) {
    // Fails with a NullPointerException when the module method yields null.
    return Preconditions.checkNotNullFromProvides(TmgApiModule.providesNextDateApi(retrofit));
  }
}
