package sns.profile.edit.page.module.name.first;

import io.wondrous.sns.data.SnsProfileRepository;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Provider;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Only holds the repository provider for the assisted view-model factory. It has no get() and
 * builds nothing itself.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProfileEditFirstNameViewModel_Factory {
  public final Provider<SnsProfileRepository> profileRepositoryProvider;

  public ProfileEditFirstNameViewModel_Factory(
      Provider<SnsProfileRepository> profileRepositoryProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
  }
}
