/*
 * Creates TmgSearchRepository from a search API, a live-search converter and a LiveFiltersSource,
 * pulling each from its Provider only when get() runs. The converter is typed as
 * TmgLiveSearchConverter rather than TmgConverter, so a binding for that exact type must exist for
 * get() to succeed.
 */
package io.wondrous.sns.data;

import io.wondrous.sns.api.tmg.search.TmgSearchApi;
import io.wondrous.sns.data.search.LiveFiltersSource;
import io.wondrous.sns.data.tmg.converter.TmgLiveSearchConverter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({"unchecked", "rawtypes"})
public final class TmgSearchRepository_Factory implements Factory<TmgSearchRepository> {
  private final Provider<TmgSearchApi> apiProvider;

  private final Provider<TmgLiveSearchConverter> converterProvider;

  // Supplies the filter source the repository receives at construction. Like the other providers,
  // it is read once per get() call.
  private final Provider<LiveFiltersSource> liveFiltersSourceProvider;

  public TmgSearchRepository_Factory(Provider<TmgSearchApi> apiProvider,
      Provider<TmgLiveSearchConverter> converterProvider,
      Provider<LiveFiltersSource> liveFiltersSourceProvider) {
    this.apiProvider = apiProvider;
    this.converterProvider = converterProvider;
    this.liveFiltersSourceProvider = liveFiltersSourceProvider;
  }

  @Override
  public TmgSearchRepository get() {
    return newInstance(apiProvider.get(), converterProvider.get(), liveFiltersSourceProvider.get());
  }

  public static TmgSearchRepository_Factory create(Provider<TmgSearchApi> apiProvider,
      Provider<TmgLiveSearchConverter> converterProvider,
      Provider<LiveFiltersSource> liveFiltersSourceProvider) {
    return new TmgSearchRepository_Factory(apiProvider, converterProvider, liveFiltersSourceProvider);
  }

  public static TmgSearchRepository newInstance(TmgSearchApi api,
      TmgLiveSearchConverter converter, LiveFiltersSource liveFiltersSource) {
    // Argument order mirrors the constructor: API, converter, filter source.
    return new TmgSearchRepository(api, converter, liveFiltersSource);
  }
}
