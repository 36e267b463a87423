/*
 * Builds the SettingsRepository through TmgDataModule.providesSettingsRepository from a Context,
 * the API library and the ConfigRepository. Unlike the events and profile factories, it takes no
 * local data store or DAO. Each get() resolves all three providers before calling the module
 * method, and nothing is cached in the factory. A null repository from that method is rejected
 * with an exception.
 */
package io.wondrous.sns.data.di;

import android.content.Context;

import io.wondrous.sns.api.tmg.TmgApiLibrary;
import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.SettingsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class TmgDataModule_ProvidesSettingsRepositoryFactory implements Factory<SettingsRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<TmgApiLibrary> tmgApiLibraryProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  public TmgDataModule_ProvidesSettingsRepositoryFactory(Provider<Context> contextProvider,
      Provider<TmgApiLibrary> tmgApiLibraryProvider,
      Provider<ConfigRepository> configRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.tmgApiLibraryProvider = tmgApiLibraryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
  }

  @Override
  public SettingsRepository get() {
    // Order is context, API library, then config repository; an exception from any provider aborts
    // before construction.
    return providesSettingsRepository(contextProvider.get(), tmgApiLibraryProvider.get(), configRepositoryProvider.get());
  }

  public static TmgDataModule_ProvidesSettingsRepositoryFactory create(
      Provider<Context> contextProvider, Provider<TmgApiLibrary> tmgApiLibraryProvider,
      Provider<ConfigRepository> configRepositoryProvider) {
    return new TmgDataModule_ProvidesSettingsRepositoryFactory(contextProvider, tmgApiLibraryProvider, configRepositoryProvider);
  }

  /**
   * Usable with ready instances; checkNotNullFromProvides throws NullPointerException when the
   * module method returns null.
   */
  public static SettingsRepository providesSettingsRepository(Context context,
      TmgApiLibrary tmgApiLibrary, ConfigRepository configRepository) {
    return Preconditions.checkNotNullFromProvides(TmgDataModule.providesSettingsRepository(context, tmgApiLibrary, configRepository));
  }
}
