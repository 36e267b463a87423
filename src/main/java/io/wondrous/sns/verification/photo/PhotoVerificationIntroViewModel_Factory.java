/*
 * Creates a PhotoVerificationIntroViewModel for Dagger on each get(), from a config repository and
 * a profile repository. The constructor accepts the two module factories by concrete type and
 * keeps them as Provider fields; neither is called until get().
 */
package io.wondrous.sns.verification.photo;

import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.SnsProfileRepository;
import io.wondrous.sns.verification.VerificationUiModule_ProvidesConfigRepositoryFactory;
import io.wondrous.sns.verification.VerificationUiModule_ProvidesProfileRepositoryFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PhotoVerificationIntroViewModel_Factory implements Factory {
  public final Provider<ConfigRepository> configRepositoryProvider;

  public final Provider<SnsProfileRepository> profileRepositoryProvider;

  public PhotoVerificationIntroViewModel_Factory(VerificationUiModule_ProvidesConfigRepositoryFactory configRepositoryProvider,
      VerificationUiModule_ProvidesProfileRepositoryFactory profileRepositoryProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  @Override
  public final Object get() {
    // The config repository is fetched before the profile repository and passed in that order;
    // each call builds a new view model, with no caching.
    return new PhotoVerificationIntroViewModel(configRepositoryProvider.get(), profileRepositoryProvider.get());
  }
}
