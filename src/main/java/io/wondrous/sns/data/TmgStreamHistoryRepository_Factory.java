package io.wondrous.sns.data;

import io.wondrous.sns.api.tmg.streamhistory.TmgStreamHistoryApi;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.Provider;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Dagger factory for TmgStreamHistoryRepository, whose only dependency is the stream-history API.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({"unchecked", "rawtypes"})
public final class TmgStreamHistoryRepository_Factory implements Factory<TmgStreamHistoryRepository> {
  private final Provider<TmgStreamHistoryApi> streamHistoryApiProvider;

  public TmgStreamHistoryRepository_Factory(
      Provider<TmgStreamHistoryApi> streamHistoryApiProvider) {
    this.streamHistoryApiProvider = streamHistoryApiProvider;
  }

  @Override
  public TmgStreamHistoryRepository get() {
    // A fresh repository per call. The API instance comes from its provider at this moment.
    return newInstance(streamHistoryApiProvider.get());
  }

  public static TmgStreamHistoryRepository_Factory create(
      Provider<TmgStreamHistoryApi> streamHistoryApiProvider) {
    return new TmgStreamHistoryRepository_Factory(streamHistoryApiProvider);
  }

  public static TmgStreamHistoryRepository newInstance(TmgStreamHistoryApi streamHistoryApi) {
    return new TmgStreamHistoryRepository(streamHistoryApi);
  }
}
