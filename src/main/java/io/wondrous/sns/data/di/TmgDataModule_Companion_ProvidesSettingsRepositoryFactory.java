/*
 * Produces the SettingsRepository by handing an Android Context, the TmgApiLibrary and a
 * ConfigRepository to the companion module. The providers are stored when the factory is made and
 * resolved only inside get, so building this factory does not build its dependencies. The static
 * providesSettingsRepository can also be called with ready instances, as get does after resolving
 * them.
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
public final class TmgDataModule_Companion_ProvidesSettingsRepositoryFactory implements Factory<SettingsRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<TmgApiLibrary> tmgApiLibraryProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  public TmgDataModule_Companion_ProvidesSettingsRepositoryFactory(
      Provider<Context> contextProvider, Provider<TmgApiLibrary> tmgApiLibraryProvider,
      Provider<ConfigRepository> configRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.tmgApiLibraryProvider = tmgApiLibraryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
  }

  public static TmgDataModule_Companion_ProvidesSettingsRepositoryFactory create(
      Provider<Context> contextProvider, Provider<TmgApiLibrary> tmgApiLibraryProvider,
      Provider<ConfigRepository> configRepositoryProvider) {
    return new TmgDataModule_Companion_ProvidesSettingsRepositoryFactory(contextProvider, tmgApiLibraryProvider, configRepositoryProvider);
  }

  public static SettingsRepository providesSettingsRepository(Context context,
      TmgApiLibrary tmgApiLibrary, ConfigRepository configRepository) {
    // Dagger's check throws a NullPointerException if the module returns null, so callers may rely
    // on a non-null repository.
    return Preconditions.checkNotNullFromProvides(TmgDataModule.Companion.providesSettingsRepository(context, tmgApiLibrary, configRepository));
  }

  @Override
  public SettingsRepository get() {
    // Each call resolves all three providers again, left to right, and asks the module for a
    // repository.
    return providesSettingsRepository(contextProvider.get(), tmgApiLibraryProvider.get(), configRepositoryProvider.get());
  }
}
