/*
 * Creates the SnsProfileRepository from four dependencies: an Android Context, the TmgApiLibrary,
 * a ConfigRepository and a ProfileDao. The four providers are captured by the constructor or by
 * create, which adds nothing but a call to it. On each get they are resolved and passed, in that
 * fixed order, to the static providesProfileRepository. That method delegates to the companion
 * module and checks the result for null.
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
public final class TmgDataModule_Companion_ProvidesProfileRepositoryFactory implements Factory<SnsProfileRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<TmgApiLibrary> tmgApiLibraryProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<ProfileDao> profileDaoProvider;

  /**
   * Holds the providers without resolving them, so no dependency is built until get is called.
   */
  public TmgDataModule_Companion_ProvidesProfileRepositoryFactory(
      Provider<Context> contextProvider, Provider<TmgApiLibrary> tmgApiLibraryProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<ProfileDao> profileDaoProvider) {
    this.contextProvider = contextProvider;
    this.tmgApiLibraryProvider = tmgApiLibraryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.profileDaoProvider = profileDaoProvider;
  }

  public static TmgDataModule_Companion_ProvidesProfileRepositoryFactory create(
      Provider<Context> contextProvider, Provider<TmgApiLibrary> tmgApiLibraryProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<ProfileDao> profileDaoProvider) {
    return new TmgDataModule_Companion_ProvidesProfileRepositoryFactory(contextProvider, tmgApiLibraryProvider, configRepositoryProvider, profileDaoProvider);
  }

  public static SnsProfileRepository providesProfileRepository(Context context,
      TmgApiLibrary tmgApiLibrary, ConfigRepository configRepository, ProfileDao profileDao) {
    // A null repository from the module triggers a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(TmgDataModule.Companion.providesProfileRepository(context, tmgApiLibrary, configRepository, profileDao));
  }

  @Override
  public SnsProfileRepository get() {
    // Resolves each provider left to right on every call, and nothing is reused between calls in
    // this class.
    return providesProfileRepository(contextProvider.get(), tmgApiLibraryProvider.get(), configRepositoryProvider.get(), profileDaoProvider.get());
  }
}
