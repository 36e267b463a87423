/*
 * Builds a Retrofit from an OkHttpClient and a Gson, each taken from its own provider. get()
 * resolves both and passes them to providesRetrofit(), which calls the module and rejects null.
 * The Retrofit it yields is the type every API factory here takes as input.
 */
package io.wondrous.sns.api.tmg.di;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;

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
public final class TmgApiModule_ProvidesRetrofitFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Gson> gsonProvider;

  public TmgApiModule_ProvidesRetrofitFactory(Provider<OkHttpClient> clientProvider,
      Provider<Gson> gsonProvider) {
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    // The client is resolved before the Gson, and both are fetched again on every call.
    return providesRetrofit(clientProvider.get(), gsonProvider.get());
  }

  public static TmgApiModule_ProvidesRetrofitFactory create(Provider<OkHttpClient> clientProvider,
      Provider<Gson> gsonProvider) {
    return new TmgApiModule_ProvidesRetrofitFactory(clientProvider, gsonProvider);
  }

  public static Retrofit providesRetrofit(OkHttpClient client, Gson gson) {
    // Throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(TmgApiModule.providesRetrofit(client, gson));
  }
}
