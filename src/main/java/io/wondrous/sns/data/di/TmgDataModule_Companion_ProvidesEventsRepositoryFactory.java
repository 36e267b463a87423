/*
 * Supplies the EventsRepository from TmgDataModule.Companion.providesEventsRepository. The module
 * is given the Context, the TmgApiLibrary, the ConfigRepository and a TmgEventsDataStore. Each
 * get() resolves all four in that order and calls the module method again, storing nothing. The
 * repository therefore uses whatever ConfigRepository the component binds, and its scoping decides
 * whether instances are shared.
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
public final class TmgDataModule_Companion_ProvidesEventsRepositoryFactory implements Factory<EventsRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<TmgApiLibrary> tmgApiLibraryProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<TmgEventsDataStore> tmgEventsDataStoreProvider;

  public TmgDataModule_Companion_ProvidesEventsRepositoryFactory(Provider<Context> contextProvider,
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
    // Resolution order is context, API library, config repository, then data store. If one
    // provider throws, the ones after it are not called and no repository is built.
    return providesEventsRepository(contextProvider.get(), tmgApiLibraryProvider.get(), configRepositoryProvider.get(), tmgEventsDataStoreProvider.get());
  }

  public static TmgDataModule_Companion_ProvidesEventsRepositoryFactory create(
      Provider<Context> contextProvider, Provider<TmgApiLibrary> tmgApiLibraryProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<TmgEventsDataStore> tmgEventsDataStoreProvider) {
    return new TmgDataModule_Companion_ProvidesEventsRepositoryFactory(contextProvider, tmgApiLibraryProvider, configRepositoryProvider, tmgEventsDataStoreProvider);
  }

  /**
   * The inputs pass through unchanged, and only the module's result is checked: a null return
   * becomes a NullPointerException.
   */
  public static EventsRepository providesEventsRepository(Context context,
      TmgApiLibrary tmgApiLibrary, ConfigRepository configRepository,
      TmgEventsDataStore tmgEventsDataStore) {
    return Preconditions.checkNotNullFromProvides(TmgDataModule.Companion.providesEventsRepository(context, tmgApiLibrary, configRepository, tmgEventsDataStore));
  }
}
