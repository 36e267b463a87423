/*
 * Creates location view models from caller-supplied args, pairing them with a repository taken
 * from the delegate's provider.
 */
package sns.profile.edit.page.module.location;

import io.wondrous.sns.data.SnsProfileRepository;

import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ProfileEditLocationViewModel_Factory_Impl implements ProfileEditLocationViewModel.Factory {
  public final ProfileEditLocationViewModel_Factory delegateFactory;

  public ProfileEditLocationViewModel_Factory_Impl(
      ProfileEditLocationViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ProfileEditLocationViewModel create(ProfileEditLocationArgs input) {
    // The repository is fetched on each create call, not at construction, so each view model gets
    // whatever the provider returns at that moment.
    SnsProfileRepository profileRepository = delegateFactory.profileRepositoryProvider.get();
    return new ProfileEditLocationViewModel(input, profileRepository);
  }
}
