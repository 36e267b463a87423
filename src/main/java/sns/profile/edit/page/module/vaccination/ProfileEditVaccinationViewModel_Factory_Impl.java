/*
 * Implements ProfileEditVaccinationViewModel.Factory by combining a select module passed in at
 * call time with a repository taken from the delegate factory's provider.
 */
package sns.profile.edit.page.module.vaccination;

import io.wondrous.sns.data.SnsProfileRepository;
import io.wondrous.sns.data.model.CovidVaccinationStatus;

import dagger.internal.DaggerGenerated;
import sns.profile.edit.config.ProfileEditSelectModule;

@DaggerGenerated
public final class ProfileEditVaccinationViewModel_Factory_Impl implements ProfileEditVaccinationViewModel.Factory {
  public final ProfileEditVaccinationViewModel_Factory delegateFactory;

  public ProfileEditVaccinationViewModel_Factory_Impl(ProfileEditVaccinationViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public final ProfileEditVaccinationViewModel create(ProfileEditSelectModule<CovidVaccinationStatus> module) {
    // The provider is read again on every create() call, so each view model gets whatever the
    // provider returns at that moment.
    SnsProfileRepository profileRepository = delegateFactory.profileRepositoryProvider.get();
    return new ProfileEditVaccinationViewModel(module, profileRepository);
  }
}
