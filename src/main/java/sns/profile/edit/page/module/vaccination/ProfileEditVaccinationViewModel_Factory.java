/*
 * Holds the provider of SnsProfileRepository that the vaccination view model needs. It has no
 * get() of its own; ProfileEditVaccinationViewModel_Factory_Impl reads the public field directly
 * when it builds a view model.
 */
package sns.profile.edit.page.module.vaccination;

import io.wondrous.sns.data.SnsProfileRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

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
