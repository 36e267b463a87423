/*
 * Supplies a TmgLevelsApi from two dependencies: each get() reads a Retrofit and a Gson from their
 * providers and passes both to TmgApiModule.providesLevelsApi.
 */
package io.wondrous.sns.api.tmg.di;

import com.google.gson.Gson;

import io.wondrous.sns.api.tmg.levels.TmgLevelsApi;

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
public final class TmgApiModule_ProvidesLevelsApiFactory implements Factory<TmgLevelsApi> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<Gson> gsonProvider;

  public TmgApiModule_ProvidesLevelsApiFactory(Provider<Retrofit> retrofitProvider,
      Provider<Gson> gsonProvider) {
    this.retrofitProvider = retrofitProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public TmgLevelsApi get() {
    // Java evaluates arguments left to right, so Retrofit is requested before Gson on every call;
    // nothing is cached between calls.
    return providesLevelsApi(retrofitProvider.get(), gsonProvider.get());
  }

  public static TmgApiModule_ProvidesLevelsApiFactory create(Provider<Retrofit> retrofitProvider,
      Provider<Gson> gsonProvider) {
    return new TmgApiModule_ProvidesLevelsApiFactory(retrofitProvider, gsonProvider);
  }

  public static TmgLevelsApi providesLevelsApi(Retrofit retrofit, Gson gson) {
    // A null from the module method fails here instead of being handed out.
    return Preconditions.checkNotNullFromProvides(TmgApiModule.providesLevelsApi(retrofit, gson));
  }
}
