/*
 * Supplies a TmgBattlesApi: each get() reads a Retrofit and a Gson from two stored providers and
 * passes both to TmgApiModule.providesBattles, whose result is returned.
 */
package io.wondrous.sns.api.tmg.di;

import com.google.gson.Gson;

import io.wondrous.sns.api.tmg.battles.TmgBattlesApi;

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
public final class TmgApiModule_ProvidesBattlesFactory implements Factory<TmgBattlesApi> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<Gson> gsonProvider;

  public TmgApiModule_ProvidesBattlesFactory(Provider<Retrofit> retrofitProvider,
      Provider<Gson> gsonProvider) {
    this.retrofitProvider = retrofitProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public TmgBattlesApi get() {
    // Retrofit is requested before Gson, matching the module method's parameter order; nothing is
    // cached, so each call asks both providers again.
    return providesBattles(retrofitProvider.get(), gsonProvider.get());
  }

  public static TmgApiModule_ProvidesBattlesFactory create(Provider<Retrofit> retrofitProvider,
      Provider<Gson> gsonProvider) {
    return new TmgApiModule_ProvidesBattlesFactory(retrofitProvider, gsonProvider);
  }

  public static TmgBattlesApi providesBattles(Retrofit retrofit, Gson gson) {
    // A null returned by the module method fails here rather than being handed out.
    return Preconditions.checkNotNullFromProvides(TmgApiModule.providesBattles(retrofit, gson));
  }
}
