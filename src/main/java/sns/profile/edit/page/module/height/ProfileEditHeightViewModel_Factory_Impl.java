/*
 * Implements the height view-model factory interface by combining the ProfileEditHeightArgs passed
 * by the caller with a profile repository taken from the delegate's provider.
 */
package sns.profile.edit.page.module.height;

import io.wondrous.sns.data.SnsProfileRepository;

import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ProfileEditHeightViewModel_Factory_Impl implements ProfileEditHeightViewModel.Factory {
  public final ProfileEditHeightViewModel_Factory delegateFactory;

  public ProfileEditHeightViewModel_Factory_Impl(ProfileEditHeightViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public final ProfileEditHeightViewModel create(ProfileEditHeightArgs args) {
    // The repository is fetched on each create call rather than once in the constructor, so each
    // view model gets whatever the provider yields at that moment.
    SnsProfileRepository profileRepository = delegateFactory.profileRepositoryProvider.get();
    return new ProfileEditHeightViewModel(args, profileRepository);
  }
}
