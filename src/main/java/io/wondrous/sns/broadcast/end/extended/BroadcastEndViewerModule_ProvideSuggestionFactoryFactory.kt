/*
 * Dagger factory that builds a StreamerSuggestionsDataSource.Factory from a VideoRepository and a
 * SearchRepository.
 */
package io.wondrous.sns.broadcast.end.extended

import io.wondrous.sns.data.SearchRepository
import io.wondrous.sns.data.VideoRepository

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

/**
 * A creation functor for instances of {@link StreamerSuggestionsDataSource.Factory}.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
class BroadcastEndViewerModule_ProvideSuggestionFactoryFactory(
  private val repositoryProvider: Provider<VideoRepository>,
  private val searchRepositoryProvider: Provider<SearchRepository>
) : Factory<StreamerSuggestionsDataSource.Factory> {
  /**
   * Each call pulls both repositories from their providers and returns a new Factory, with the
   * video repository passed first.
   */
  override fun get(): StreamerSuggestionsDataSource.Factory =
      StreamerSuggestionsDataSource.Factory(repositoryProvider.get(), searchRepositoryProvider.get())}
