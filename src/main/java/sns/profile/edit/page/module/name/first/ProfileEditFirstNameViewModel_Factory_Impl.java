/*
 * Creates first-name view models by combining the caller's args with a repository drawn from the
 * delegate's provider.
 */
package sns.profile.edit.page.module.name.first;

import io.wondrous.sns.data.SnsProfileRepository;

import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ProfileEditFirstNameViewModel_Factory_Impl implements ProfileEditFirstNameViewModel.Factory {
  public final ProfileEditFirstNameViewModel_Factory delegateFactory;

  public ProfileEditFirstNameViewModel_Factory_Impl(
      ProfileEditFirstNameViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ProfileEditFirstNameViewModel create(ProfileEditFirstNameArgs input) {
    // Reading the provider inside create rather than caching it means every view model gets the
    // provider's current repository.
    SnsProfileRepository profileRepository = delegateFactory.profileRepositoryProvider.get();
    return new ProfileEditFirstNameViewModel(input, profileRepository);
  }
}
