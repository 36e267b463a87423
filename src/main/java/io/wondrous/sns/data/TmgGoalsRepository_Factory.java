/*
 * Builds TmgGoalsRepository instances for Dagger from four providers. The constructor only stores
 * them. get() resolves each one and hands the results to newInstance, which calls the repository
 * constructor. create is the static entry that wraps the providers in a factory, and newInstance
 * lets a caller that already holds the four dependencies skip the providers.
 */
package io.wondrous.sns.data;

import com.google.gson.Gson;

import io.wondrous.sns.api.tmg.goals.TmgGoalsApi;
import io.wondrous.sns.api.tmg.realtime.TmgRealtimeApi;
import io.wondrous.sns.data.tmg.converter.TmgConverter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TmgGoalsRepository_Factory implements Factory<TmgGoalsRepository> {
  private final Provider<TmgConverter> converterProvider;

  private final Provider<TmgGoalsApi> goalsApiProvider;

  private final Provider<TmgRealtimeApi> realtimeApiProvider;

  private final Provider<Gson> gsonProvider;

  public TmgGoalsRepository_Factory(Provider<TmgConverter> converterProvider,
      Provider<TmgGoalsApi> goalsApiProvider, Provider<TmgRealtimeApi> realtimeApiProvider,
      Provider<Gson> gsonProvider) {
    this.converterProvider = converterProvider;
    this.goalsApiProvider = goalsApiProvider;
    this.realtimeApiProvider = realtimeApiProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public TmgGoalsRepository get() {
    // Java evaluates these arguments left to right, so the providers are queried in
    // constructor-parameter order, once each per call. Every call constructs a new repository, and
    // a provider that throws stops it before construction.
    return newInstance(converterProvider.get(), goalsApiProvider.get(), realtimeApiProvider.get(), gsonProvider.get());
  }

  public static TmgGoalsRepository_Factory create(Provider<TmgConverter> converterProvider,
      Provider<TmgGoalsApi> goalsApiProvider, Provider<TmgRealtimeApi> realtimeApiProvider,
      Provider<Gson> gsonProvider) {
    return new TmgGoalsRepository_Factory(converterProvider, goalsApiProvider, realtimeApiProvider, gsonProvider);
  }

  public static TmgGoalsRepository newInstance(TmgConverter converter, TmgGoalsApi goalsApi,
      TmgRealtimeApi realtimeApi, Gson gson) {
    return new TmgGoalsRepository(converter, goalsApi, realtimeApi, gson);
  }
}
