/*
 * Creates the SnsProfileRepository through TmgDataModule.providesProfileRepository from four
 * inputs: a Context, the API library, the ConfigRepository and a ProfileDao. Every get() resolves
 * all four providers and calls the module method again, since the factory stores only the
 * providers. The ConfigRepository here is the same type produced by the ConfigRepository factory
 * in this package. A null repository from the module method raises an exception.
 */
package io.wondrous.sns.data.di;

import android.content.Context;

import io.wondrous.sns.api.tmg.TmgApiLibrary;
import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.SnsProfileRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import sns.data.db.profile.ProfileDao;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class TmgDataModule_ProvidesProfileRepositoryFactory implements Factory<SnsProfileRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<TmgApiLibrary> tmgApiLibraryProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<ProfileDao> profileDaoProvider;

  public TmgDataModule_ProvidesProfileRepositoryFactory(Provider<Context> contextProvider,
      Provider<TmgApiLibrary> tmgApiLibraryProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<ProfileDao> profileDaoProvider) {
    this.contextProvider = contextProvider;
    this.tmgApiLibraryProvider = tmgApiLibraryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.profileDaoProvider = profileDaoProvider;
  }

  @Override
  public SnsProfileRepository get() {
    // Providers are resolved in parameter order, ending with the ProfileDao; any provider that
    // throws stops the call before the repository is built.
    return providesProfileRepository(contextProvider.get(), tmgApiLibraryProvider.get(), configRepositoryProvider.get(), profileDaoProvider.get());
  }

  public static TmgDataModule_ProvidesProfileRepositoryFactory create(
      Provider<Context> contextProvider, Provider<TmgApiLibrary> tmgApiLibraryProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<ProfileDao> profileDaoProvider) {
    return new TmgDataModule_ProvidesProfileRepositoryFactory(contextProvider, tmgApiLibraryProvider, configRepositoryProvider, profileDaoProvider);
  }

  /**
   * Static path for callers that already hold the four instances; checkNotNullFromProvides turns a
   * null result into NullPointerException.
   */
  public static SnsProfileRepository providesProfileRepository(Context context,
      TmgApiLibrary tmgApiLibrary, ConfigRepository configRepository, ProfileDao profileDao) {
    return Preconditions.checkNotNullFromProvides(TmgDataModule.providesProfileRepository(context, tmgApiLibrary, configRepository, profileDao));
  }
}
