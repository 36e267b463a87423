/*
 * Implements ProfileEditAgeViewModel.Factory by pairing the ProfileEditAgeArgs passed in by the
 * caller with the repository read from the delegate factory's provider on each create call.
 */
package sns.profile.edit.page.module.age;

import io.wondrous.sns.data.SnsProfileRepository;

import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ProfileEditAgeViewModel_Factory_Impl implements ProfileEditAgeViewModel.Factory {
  public final ProfileEditAgeViewModel_Factory delegateFactory;

  public ProfileEditAgeViewModel_Factory_Impl(ProfileEditAgeViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public final ProfileEditAgeViewModel create(ProfileEditAgeArgs contextArgs) {
    // The provider is typed, so no cast is needed here.
    SnsProfileRepository profileRepository = delegateFactory.profileRepositoryProvider.get();
    return new ProfileEditAgeViewModel(contextArgs, profileRepository);
  }
}
