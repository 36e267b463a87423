/*
 * Implements ProfileEditEducationViewModel.Factory. Each create() pairs the caller's module with
 * fresh values from both of the delegate's providers.
 */
package sns.profile.edit.page.module.education;

import io.wondrous.sns.data.model.Education;

import dagger.internal.DaggerGenerated;
import sns.profile.edit.config.ProfileEditSelectModule;

@DaggerGenerated
public final class ProfileEditEducationViewModel_Factory_Impl implements ProfileEditEducationViewModel.Factory {
  public final ProfileEditEducationViewModel_Factory delegateFactory;

  public ProfileEditEducationViewModel_Factory_Impl(ProfileEditEducationViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ProfileEditEducationViewModel create(ProfileEditSelectModule<Education> module) {
    // The constructor arguments run in this order: module, profile repository, settings
    // repository. Both providers are asked for a value on every call.
    return new ProfileEditEducationViewModel(module, delegateFactory.profileRepositoryProvider.get(), delegateFactory.settingsRepositoryProvider.get());
  }
}
