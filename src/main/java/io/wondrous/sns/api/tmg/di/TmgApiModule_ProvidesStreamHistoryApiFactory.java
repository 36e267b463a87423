/*
 * Creates a TmgStreamHistoryApi on demand. The constructor and create only store a Retrofit
 * provider. get fetches a Retrofit from it and routes it through the static helper into
 * TmgApiModule.providesStreamHistoryApi. The helper's check turns a null module result into a
 * NullPointerException at the point of injection.
 */
package io.wondrous.sns.api.tmg.di;

import io.wondrous.sns.api.tmg.streamhistory.TmgStreamHistoryApi;

import retrofit2.Retrofit;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TmgApiModule_ProvidesStreamHistoryApiFactory implements Factory<TmgStreamHistoryApi> {
  private final Provider<Retrofit> retrofitProvider;

  public TmgApiModule_ProvidesStreamHistoryApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TmgStreamHistoryApi get() {
    // The Retrofit is fetched now, not at construction, so each call sees whatever the provider
    // yields at that moment.
    return providesStreamHistoryApi(retrofitProvider.get());
  }

  public static TmgApiModule_ProvidesStreamHistoryApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new TmgApiModule_ProvidesStreamHistoryApiFactory(retrofitProvider);
  }

  /**
   * Shared by get and by callers that already have a Retrofit, so both paths apply the same null
   * check.
   */
  public static TmgStreamHistoryApi providesStreamHistoryApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(TmgApiModule.providesStreamHistoryApi(retrofit));
  }
}
