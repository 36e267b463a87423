/*
 * Supplies a TmgLiveApi: get() reads Retrofit and Gson from two stored providers and returns what
 * TmgApiModule.providesLive builds from them.
 */
package io.wondrous.sns.api.tmg.di;

import com.google.gson.Gson;

import io.wondrous.sns.api.tmg.live.TmgLiveApi;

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
public final class TmgApiModule_ProvidesLiveFactory implements Factory<TmgLiveApi> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Both providers are kept as given and read only in get(); the factory holds no other state.
   */
  public TmgApiModule_ProvidesLiveFactory(Provider<Retrofit> retrofitProvider,
      Provider<Gson> gsonProvider) {
    this.retrofitProvider = retrofitProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public TmgLiveApi get() {
    return providesLive(retrofitProvider.get(), gsonProvider.get());
  }

  public static TmgApiModule_ProvidesLiveFactory create(Provider<Retrofit> retrofitProvider,
      Provider<Gson> gsonProvider) {
    return new TmgApiModule_ProvidesLiveFactory(retrofitProvider, gsonProvider);
  }

  public static TmgLiveApi providesLive(Retrofit retrofit, Gson gson) {
    // Callers that already hold both objects can use this directly; a null result from the module
    // fails here.
    return Preconditions.checkNotNullFromProvides(TmgApiModule.providesLive(retrofit, gson));
  }
}
