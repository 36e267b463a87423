/*
 * Supplies TmgVideoCallApi from two dependencies, Retrofit and Gson, each drawn from its own
 * provider when get() runs and passed to TmgApiModule.providesVideoCallApi. The factory stores
 * only the providers and caches nothing.
 */
package io.wondrous.sns.api.tmg.di;

import com.google.gson.Gson;

import io.wondrous.sns.api.tmg.videocall.TmgVideoCallApi;

import retrofit2.Retrofit;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class TmgApiModule_ProvidesVideoCallApiFactory implements Factory<TmgVideoCallApi> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<Gson> gsonProvider;

  public TmgApiModule_ProvidesVideoCallApiFactory(Provider<Retrofit> retrofitProvider,
      Provider<Gson> gsonProvider) {
    this.retrofitProvider = retrofitProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public TmgVideoCallApi get() {
    // Retrofit is fetched before Gson, and both are resolved again on every call.
    return providesVideoCallApi(retrofitProvider.get(), gsonProvider.get());
  }

  public static TmgApiModule_ProvidesVideoCallApiFactory create(
      Provider<Retrofit> retrofitProvider, Provider<Gson> gsonProvider) {
    return new TmgApiModule_ProvidesVideoCallApiFactory(retrofitProvider, gsonProvider);
  }

  public static TmgVideoCallApi providesVideoCallApi(Retrofit retrofit, Gson gson) {
    // Argument order matches the module method, retrofit first and then gson; a null result throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(TmgApiModule.providesVideoCallApi(retrofit, gson));
  }
}
