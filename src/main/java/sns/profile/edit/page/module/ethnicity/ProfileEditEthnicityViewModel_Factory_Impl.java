/*
 * Implements ProfileEditEthnicityViewModel.Factory. Each create() pairs the caller's module with
 * the delegate's profile repository and its settings repository.
 */
package sns.profile.edit.page.module.ethnicity;

import io.wondrous.sns.data.SettingsRepository;
import io.wondrous.sns.data.model.Ethnicity;

import dagger.internal.DaggerGenerated;
import sns.profile.edit.config.ProfileEditSelectModule;

@DaggerGenerated
public final class ProfileEditEthnicityViewModel_Factory_Impl implements ProfileEditEthnicityViewModel.Factory {
  public final ProfileEditEthnicityViewModel_Factory delegateFactory;

  public ProfileEditEthnicityViewModel_Factory_Impl(ProfileEditEthnicityViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ProfileEditEthnicityViewModel create(ProfileEditSelectModule<Ethnicity> module) {
    // The settings value is cast because its field is an untyped InstanceFactory. A
    // non-SettingsRepository instance throws a ClassCastException here.
    return new ProfileEditEthnicityViewModel(module, delegateFactory.profileRepositoryProvider.get(), (SettingsRepository) delegateFactory.settingsRepositoryProvider.get());
  }
}
