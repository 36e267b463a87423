/*
 * Implements ProfileEditSearchGenderViewModel.Factory. It combines ProfileEditSearchGenderArgs,
 * rather than a select-module value, with a repository drawn from the delegate's provider.
 */
package sns.profile.edit.page.module.searchGender;

import io.wondrous.sns.data.SnsProfileRepository;

import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ProfileEditSearchGenderViewModel_Factory_Impl implements ProfileEditSearchGenderViewModel.Factory {
  public final ProfileEditSearchGenderViewModel_Factory delegateFactory;

  public ProfileEditSearchGenderViewModel_Factory_Impl(
      ProfileEditSearchGenderViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ProfileEditSearchGenderViewModel create(ProfileEditSearchGenderArgs args) {
    // The provider is asked for a repository on each create call.
    SnsProfileRepository repository = delegateFactory.profileRepositoryProvider.get();
    return new ProfileEditSearchGenderViewModel(args, repository);
  }
}
