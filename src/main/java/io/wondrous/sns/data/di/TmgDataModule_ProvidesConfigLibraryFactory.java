/*
 * Supplies the config library to the Dagger graph by delegating to
 * TmgDataModule.providesConfigLibrary. Each get() resolves the optional builder config at once,
 * but passes the API library and the logger still wrapped in their providers. The module method
 * therefore decides whether and when those two are built. A null result from the module method
 * raises an exception instead of being returned.
 */
package io.wondrous.sns.data.di;

import com.selvetor.config.TmgConfigLibrary;

import io.wondrous.sns.api.tmg.TmgApiLibrary;
import io.wondrous.sns.logger.SnsLogger;

import org.jetbrains.annotations.Nullable;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class TmgDataModule_ProvidesConfigLibraryFactory implements Factory<TmgConfigLibrary> {
  private final Provider<TmgConfigLibrary> builderConfigProvider;

  private final Provider<TmgApiLibrary> apiProvider;

  private final Provider<SnsLogger> loggerProvider;

  public TmgDataModule_ProvidesConfigLibraryFactory(
      Provider<TmgConfigLibrary> builderConfigProvider, Provider<TmgApiLibrary> apiProvider,
      Provider<SnsLogger> loggerProvider) {
    this.builderConfigProvider = builderConfigProvider;
    this.apiProvider = apiProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public TmgConfigLibrary get() {
    // builderConfigProvider may yield null, which the @Nullable parameter accepts; apiProvider and
    // loggerProvider are passed on unresolved.
    return providesConfigLibrary(builderConfigProvider.get(), apiProvider, loggerProvider);
  }

  public static TmgDataModule_ProvidesConfigLibraryFactory create(
      Provider<TmgConfigLibrary> builderConfigProvider, Provider<TmgApiLibrary> apiProvider,
      Provider<SnsLogger> loggerProvider) {
    return new TmgDataModule_ProvidesConfigLibraryFactory(builderConfigProvider, apiProvider, loggerProvider);
  }

  public static TmgConfigLibrary providesConfigLibrary(@Nullable TmgConfigLibrary builderConfig,
      javax.inject.Provider<TmgApiLibrary> api, javax.inject.Provider<SnsLogger> logger) {
    return Preconditions.checkNotNullFromProvides(TmgDataModule.providesConfigLibrary(builderConfig, api, logger));
  }
}
