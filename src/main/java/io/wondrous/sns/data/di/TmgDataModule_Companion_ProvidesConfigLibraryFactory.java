/*
 * Supplies TmgConfigLibrary through TmgDataModule.Companion.providesConfigLibrary. That method
 * receives a possibly null TmgConfigLibrary plus providers for the API library and the logger.
 * get() resolves the builder config on every call, but hands over the API and logger as providers,
 * so the module method decides whether and when to build them.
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
public final class TmgDataModule_Companion_ProvidesConfigLibraryFactory implements Factory<TmgConfigLibrary> {
  private final Provider<TmgConfigLibrary> builderConfigProvider;

  private final Provider<TmgApiLibrary> apiProvider;

  private final Provider<SnsLogger> loggerProvider;

  public TmgDataModule_Companion_ProvidesConfigLibraryFactory(
      Provider<TmgConfigLibrary> builderConfigProvider, Provider<TmgApiLibrary> apiProvider,
      Provider<SnsLogger> loggerProvider) {
    this.builderConfigProvider = builderConfigProvider;
    this.apiProvider = apiProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public TmgConfigLibrary get() {
    // Only builderConfigProvider is resolved here. apiProvider and loggerProvider are passed
    // through unresolved, so calling get() does not by itself build the API library or the logger.
    return providesConfigLibrary(builderConfigProvider.get(), apiProvider, loggerProvider);
  }

  public static TmgDataModule_Companion_ProvidesConfigLibraryFactory create(
      Provider<TmgConfigLibrary> builderConfigProvider, Provider<TmgApiLibrary> apiProvider,
      Provider<SnsLogger> loggerProvider) {
    return new TmgDataModule_Companion_ProvidesConfigLibraryFactory(builderConfigProvider, apiProvider, loggerProvider);
  }

  /**
   * The dagger Provider fields are accepted where javax.inject.Provider is expected, so they are
   * of that type. For example, with a null builderConfig the module still runs; if it then returns
   * null, checkNotNullFromProvides throws NullPointerException.
   */
  public static TmgConfigLibrary providesConfigLibrary(@Nullable TmgConfigLibrary builderConfig,
      javax.inject.Provider<TmgApiLibrary> api, javax.inject.Provider<SnsLogger> logger) {
    return Preconditions.checkNotNullFromProvides(TmgDataModule.Companion.providesConfigLibrary(builderConfig, api, logger));
  }
}
