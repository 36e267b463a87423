package sns.profile.edit.page.module.searchGender;

import io.wondrous.sns.data.SnsProfileRepository;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Provider;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Holds just the repository provider; ProfileEditSearchGenderViewModel_Factory_Impl pulls from it
 * each time a view model is created.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProfileEditSearchGenderViewModel_Factory {
  public final Provider<SnsProfileRepository> profileRepositoryProvider;

  public ProfileEditSearchGenderViewModel_Factory(
      Provider<SnsProfileRepository> profileRepositoryProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
  }
}
