/*
 * Builds the ConfigRepository through TmgDataModule.providesConfigRepository from four inputs: an
 * Android Context, the legacy host app config, the API library and the config library. Every
 * dependency is taken from its provider on each get(). The resulting type is the ConfigRepository
 * that the events, inventory cache, profile and settings factories in this package consume. The
 * factory holds only the four providers and keeps no built instance.
 */
package io.wondrous.sns.data.di;

import android.content.Context;

import com.selvetor.config.TmgConfigLibrary;

import io.wondrous.sns.api.tmg.TmgApiLibrary;
import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.config.LegacyHostAppConfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class TmgDataModule_ProvidesConfigRepositoryFactory implements Factory<ConfigRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<LegacyHostAppConfig> legacyHostAppConfigProvider;

  private final Provider<TmgApiLibrary> tmgApiLibraryProvider;

  private final Provider<TmgConfigLibrary> tmgConfigLibraryProvider;

  public TmgDataModule_ProvidesConfigRepositoryFactory(Provider<Context> contextProvider,
      Provider<LegacyHostAppConfig> legacyHostAppConfigProvider,
      Provider<TmgApiLibrary> tmgApiLibraryProvider,
      Provider<TmgConfigLibrary> tmgConfigLibraryProvider) {
    this.contextProvider = contextProvider;
    this.legacyHostAppConfigProvider = legacyHostAppConfigProvider;
    this.tmgApiLibraryProvider = tmgApiLibraryProvider;
    this.tmgConfigLibraryProvider = tmgConfigLibraryProvider;
  }

  @Override
  public ConfigRepository get() {
    // All four providers are resolved, in parameter order, before the module method runs, so a
    // failure in any of them stops construction before a repository exists.
    return providesConfigRepository(contextProvider.get(), legacyHostAppConfigProvider.get(), tmgApiLibraryProvider.get(), tmgConfigLibraryProvider.get());
  }

  public static TmgDataModule_ProvidesConfigRepositoryFactory create(
      Provider<Context> contextProvider, Provider<LegacyHostAppConfig> legacyHostAppConfigProvider,
      Provider<TmgApiLibrary> tmgApiLibraryProvider,
      Provider<TmgConfigLibrary> tmgConfigLibraryProvider) {
    return new TmgDataModule_ProvidesConfigRepositoryFactory(contextProvider, legacyHostAppConfigProvider, tmgApiLibraryProvider, tmgConfigLibraryProvider);
  }

  public static ConfigRepository providesConfigRepository(Context context,
      LegacyHostAppConfig legacyHostAppConfig, TmgApiLibrary tmgApiLib,
      TmgConfigLibrary tmgConfigLib) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // callers never receive a null repository.
    return Preconditions.checkNotNullFromProvides(TmgDataModule.providesConfigRepository(context, legacyHostAppConfig, tmgApiLib, tmgConfigLib));
  }
}
