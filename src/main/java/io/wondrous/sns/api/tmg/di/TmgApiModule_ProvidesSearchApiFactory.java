/*
 * Creates the search API from a Retrofit. get() resolves the Retrofit provider and forwards the
 * result to providesSearchApi(), which calls the module under a null check. create() is a static
 * wrapper for the constructor.
 */
package io.wondrous.sns.api.tmg.di;

import io.wondrous.sns.api.tmg.search.TmgSearchApi;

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
public final class TmgApiModule_ProvidesSearchApiFactory implements Factory<TmgSearchApi> {
  private final Provider<Retrofit> retrofitProvider;

  public TmgApiModule_ProvidesSearchApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TmgSearchApi get() {
    // A Retrofit is fetched and the module method run on each call, with no caching.
    return providesSearchApi(retrofitProvider.get());
  }

  public static TmgApiModule_ProvidesSearchApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new TmgApiModule_ProvidesSearchApiFactory(retrofitProvider);
  }

  public static TmgSearchApi providesSearchApi(Retrofit retrofit) {
    // Throws a NullPointerException if the module yields null.
    return Preconditions.checkNotNullFromProvides(TmgApiModule.providesSearchApi(retrofit));
  }
}
