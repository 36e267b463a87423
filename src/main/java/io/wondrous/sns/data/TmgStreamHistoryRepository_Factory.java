/*
 * Builds TmgStreamHistoryRepository from a single stream history API dependency held in a
 * Provider. get() resolves that provider and passes the result to newInstance. create() offers the
 * same construction path as the public constructor.
 */
package io.wondrous.sns.data;

import io.wondrous.sns.api.tmg.streamhistory.TmgStreamHistoryApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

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
    // The API is fetched on every call rather than when the factory is built, so each get()
    // returns a new repository.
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
