/*
 * Implements ProfileEditGenderViewModel.Factory by pairing caller-supplied ProfileEditGenderArgs,
 * rather than a select module, with the delegate's profile repository.
 */
package sns.profile.edit.page.module.gender;

import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ProfileEditGenderViewModel_Factory_Impl implements ProfileEditGenderViewModel.Factory {
  public final ProfileEditGenderViewModel_Factory delegateFactory;

  public ProfileEditGenderViewModel_Factory_Impl(ProfileEditGenderViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ProfileEditGenderViewModel create(ProfileEditGenderArgs args) {
    // The repository is fetched from the provider on every create(), and each call returns a new
    // view model.
    return new ProfileEditGenderViewModel(args, delegateFactory.profileRepositoryProvider.get());
  }
}
