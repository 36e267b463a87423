package sns.profile.edit.page.module.vaccination;

import io.wondrous.sns.data.SnsProfileRepository;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Provider;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Holds only the repository provider. View models are built through the _Impl wrapper, because the
 * edit module is supplied at call time.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProfileEditVaccinationViewModel_Factory {
  public final Provider<SnsProfileRepository> profileRepositoryProvider;

  public ProfileEditVaccinationViewModel_Factory(
      Provider<SnsProfileRepository> profileRepositoryProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
  }
}
