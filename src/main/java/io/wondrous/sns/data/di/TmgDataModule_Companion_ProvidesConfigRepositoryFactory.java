/*
 * Supplies the ConfigRepository by combining four inputs in
 * TmgDataModule.Companion.providesConfigRepository: the Android Context, the LegacyHostAppConfig,
 * the TmgApiLibrary and the TmgConfigLibrary. Each get() resolves all four providers before
 * calling the module. If any one of them fails, no repository is built. This class caches nothing,
 * so repeated get() calls rebuild the inputs and call the module again unless the component scopes
 * them.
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
public final class TmgDataModule_Companion_ProvidesConfigRepositoryFactory implements Factory<ConfigRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<LegacyHostAppConfig> legacyHostAppConfigProvider;

  private final Provider<TmgApiLibrary> tmgApiLibraryProvider;

  private final Provider<TmgConfigLibrary> tmgConfigLibraryProvider;

  public TmgDataModule_Companion_ProvidesConfigRepositoryFactory(
      Provider<Context> contextProvider,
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
    // All four providers are resolved eagerly, in parameter order: context, legacy config, API
    // library, then config library. If one provider throws, the later ones are never called and
    // the module method does not run.
    return providesConfigRepository(contextProvider.get(), legacyHostAppConfigProvider.get(), tmgApiLibraryProvider.get(), tmgConfigLibraryProvider.get());
  }

  public static TmgDataModule_Companion_ProvidesConfigRepositoryFactory create(
      Provider<Context> contextProvider, Provider<LegacyHostAppConfig> legacyHostAppConfigProvider,
      Provider<TmgApiLibrary> tmgApiLibraryProvider,
      Provider<TmgConfigLibrary> tmgConfigLibraryProvider) {
    return new TmgDataModule_Companion_ProvidesConfigRepositoryFactory(contextProvider, legacyHostAppConfigProvider, tmgApiLibraryProvider, tmgConfigLibraryProvider);
  }

  /**
   * No parameter is marked nullable, and only the module's result is checked. A null repository
   * throws NullPointerException instead of reaching callers.
   */
  public static ConfigRepository providesConfigRepository(Context context,
      LegacyHostAppConfig legacyHostAppConfig, TmgApiLibrary tmgApiLibrary,
      TmgConfigLibrary tmgConfigLibrary) {
    return Preconditions.checkNotNullFromProvides(TmgDataModule.Companion.providesConfigRepository(context, legacyHostAppConfig, tmgApiLibrary, tmgConfigLibrary));
  }
}
