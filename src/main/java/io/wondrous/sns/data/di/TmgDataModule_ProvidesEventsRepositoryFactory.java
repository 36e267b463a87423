/*
 * Assembles the EventsRepository through TmgDataModule.providesEventsRepository from four inputs:
 * a Context, the API library, the ConfigRepository and the events data store. Each get() pulls all
 * four from their providers and calls the module method again, because the factory keeps no
 * instance of its own. The ConfigRepository argument is the same type built by
 * TmgDataModule_ProvidesConfigRepositoryFactory. A null repository from the module method is
 * rejected with an exception.
 */
package io.wondrous.sns.data.di;

import android.content.Context;

import io.wondrous.sns.api.tmg.TmgApiLibrary;
import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.events.EventsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import sns.data.db.events.TmgEventsDataStore;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class TmgDataModule_ProvidesEventsRepositoryFactory implements Factory<EventsRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<TmgApiLibrary> tmgApiLibraryProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<TmgEventsDataStore> tmgEventsDataStoreProvider;

  public TmgDataModule_ProvidesEventsRepositoryFactory(Provider<Context> contextProvider,
      Provider<TmgApiLibrary> tmgApiLibraryProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<TmgEventsDataStore> tmgEventsDataStoreProvider) {
    this.contextProvider = contextProvider;
    this.tmgApiLibraryProvider = tmgApiLibraryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.tmgEventsDataStoreProvider = tmgEventsDataStoreProvider;
  }

  @Override
  public EventsRepository get() {
    // Resolution order is context, API library, config repository, then data store; all are
    // obtained before the module method runs, so an exception from any provider aborts the call.
    return providesEventsRepository(contextProvider.get(), tmgApiLibraryProvider.get(), configRepositoryProvider.get(), tmgEventsDataStoreProvider.get());
  }

  public static TmgDataModule_ProvidesEventsRepositoryFactory create(
      Provider<Context> contextProvider, Provider<TmgApiLibrary> tmgApiLibraryProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<TmgEventsDataStore> tmgEventsDataStoreProvider) {
    return new TmgDataModule_ProvidesEventsRepositoryFactory(contextProvider, tmgApiLibraryProvider, configRepositoryProvider, tmgEventsDataStoreProvider);
  }

  /**
   * Callers holding ready instances can use this directly; a null from the module method becomes a
   * NullPointerException from checkNotNullFromProvides.
   */
  public static EventsRepository providesEventsRepository(Context context,
      TmgApiLibrary tmgApiLibrary, ConfigRepository configRepository,
      TmgEventsDataStore tmgEventsDataStore) {
    return Preconditions.checkNotNullFromProvides(TmgDataModule.providesEventsRepository(context, tmgApiLibrary, configRepository, tmgEventsDataStore));
  }
}
