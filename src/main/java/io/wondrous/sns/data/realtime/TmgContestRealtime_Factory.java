/*
 * Builds TmgContestRealtime objects for Dagger from a realtime API provider and a Gson provider.
 * get() resolves both providers at call time and hands the results to newInstance(), which can
 * also be called directly with ready values.
 */
package io.wondrous.sns.data.realtime;

import com.google.gson.Gson;

import io.wondrous.sns.api.tmg.realtime.TmgRealtimeApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TmgContestRealtime_Factory implements Factory<TmgContestRealtime> {
  private final Provider<TmgRealtimeApi> realtimeApiProvider;

  private final Provider<Gson> gsonProvider;

  public TmgContestRealtime_Factory(Provider<TmgRealtimeApi> realtimeApiProvider,
      Provider<Gson> gsonProvider) {
    this.realtimeApiProvider = realtimeApiProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public TmgContestRealtime get() {
    // Nothing is cached here, so each call yields a new TmgContestRealtime built from whatever the
    // providers return at that moment.
    return newInstance(realtimeApiProvider.get(), gsonProvider.get());
  }

  public static TmgContestRealtime_Factory create(Provider<TmgRealtimeApi> realtimeApiProvider,
      Provider<Gson> gsonProvider) {
    return new TmgContestRealtime_Factory(realtimeApiProvider, gsonProvider);
  }

  public static TmgContestRealtime newInstance(TmgRealtimeApi realtimeApi, Gson gson) {
    return new TmgContestRealtime(realtimeApi, gson);
  }
}
