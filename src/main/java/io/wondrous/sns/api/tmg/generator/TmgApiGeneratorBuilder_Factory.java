/*
 * Creates TmgApiGeneratorBuilder objects for Dagger from two dependencies, a Gson and a Retrofit,
 * each drawn from its own provider at the moment get() runs. Nothing is cached, so each get() call
 * yields a new builder, and both providers are asked again each time.
 */
package io.wondrous.sns.api.tmg.generator;

import com.google.gson.Gson;

import retrofit2.Retrofit;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class TmgApiGeneratorBuilder_Factory implements Factory<TmgApiGeneratorBuilder> {
  private final Provider<Gson> gsonProvider;

  private final Provider<Retrofit> retrofitProvider;

  public TmgApiGeneratorBuilder_Factory(Provider<Gson> gsonProvider,
      Provider<Retrofit> retrofitProvider) {
    this.gsonProvider = gsonProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TmgApiGeneratorBuilder get() {
    // Gson is resolved before Retrofit here, and the pair is passed in the constructor's parameter
    // order.
    return newInstance(gsonProvider.get(), retrofitProvider.get());
  }

  /**
   * Returns a new factory on each call; two factories built from the same providers still produce
   * separate builders.
   */
  public static TmgApiGeneratorBuilder_Factory create(Provider<Gson> gsonProvider,
      Provider<Retrofit> retrofitProvider) {
    return new TmgApiGeneratorBuilder_Factory(gsonProvider, retrofitProvider);
  }

  /**
   * Used when both values are already resolved, bypassing the providers entirely.
   */
  public static TmgApiGeneratorBuilder newInstance(Gson gson, Retrofit retrofit) {
    return new TmgApiGeneratorBuilder(gson, retrofit);
  }
}
