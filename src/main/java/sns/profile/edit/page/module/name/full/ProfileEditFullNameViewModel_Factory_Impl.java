/*
 * Creates full-name view models from the caller's args plus a repository pulled from the
 * delegate's provider.
 */
package sns.profile.edit.page.module.name.full;

import io.wondrous.sns.data.SnsProfileRepository;

import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ProfileEditFullNameViewModel_Factory_Impl implements ProfileEditFullNameViewModel.Factory {
  public final ProfileEditFullNameViewModel_Factory delegateFactory;

  public ProfileEditFullNameViewModel_Factory_Impl(
      ProfileEditFullNameViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ProfileEditFullNameViewModel create(ProfileEditFullNameArgs input) {
    // The repository is pulled per create call, so each view model receives what the provider
    // returns at that time.
    SnsProfileRepository profileRepository = delegateFactory.profileRepositoryProvider.get();
    return new ProfileEditFullNameViewModel(input, profileRepository);
  }
}
