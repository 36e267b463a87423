package sns.profile.edit.page.module.gender;

import io.wondrous.sns.data.SnsProfileRepository;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Provider;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Holds only the repository provider; the Impl reads it on each create() alongside caller-given
 * arguments.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ProfileEditGenderViewModel_Factory {
  public final Provider<SnsProfileRepository> profileRepositoryProvider;

  public ProfileEditGenderViewModel_Factory(Provider<SnsProfileRepository> profileRepositoryProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
  }
}
