package sns.profile.edit.page.module.interests;

import io.wondrous.sns.data.SnsProfileRepository;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Provider;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * This class only holds the repository provider; the repository is fetched later, once per
 * create() call in the _Impl.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProfileEditInterestsViewModel_Factory {
  public final Provider<SnsProfileRepository> profileRepositoryProvider;

  public ProfileEditInterestsViewModel_Factory(
      Provider<SnsProfileRepository> profileRepositoryProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
  }
}
