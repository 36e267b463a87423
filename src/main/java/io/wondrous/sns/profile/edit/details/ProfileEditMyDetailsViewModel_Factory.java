/*
 * Builds a new ProfileEditMyDetailsViewModel on every get, passing the config repository and the
 * profile repository read from the two stored providers. This class caches nothing, so instance
 * sharing rests with those providers.
 */
package io.wondrous.sns.profile.edit.details;

import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.SnsProfileRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ProfileEditMyDetailsViewModel_Factory implements Factory {
  public final Provider<ConfigRepository> configRepositoryProvider;

  public final InstanceFactory profileRepositoryProvider;

  public ProfileEditMyDetailsViewModel_Factory(InstanceFactory configRepositoryProvider,
      InstanceFactory profileRepositoryProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  /**
   * The profile provider is held as an InstanceFactory, whose get returns Object, so its result is
   * cast to SnsProfileRepository before the constructor call.
   */
  @Override
  public final Object get() {
    return new ProfileEditMyDetailsViewModel(configRepositoryProvider.get(),
        (SnsProfileRepository) profileRepositoryProvider.get());
  }
}
