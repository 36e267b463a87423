/*
 * Creates ProfileEditAboutMeViewModel instances from ProfileEditAboutMeArgs passed in by the
 * caller, plus the SnsProfileRepository read from the delegate factory's provider on each create
 * call.
 */
package sns.profile.edit.page.module.aboutme;

import io.wondrous.sns.data.SnsProfileRepository;

import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ProfileEditAboutMeViewModel_Factory_Impl implements ProfileEditAboutMeViewModel.Factory {
  public final ProfileEditAboutMeViewModel_Factory delegateFactory;

  public ProfileEditAboutMeViewModel_Factory_Impl(ProfileEditAboutMeViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public final ProfileEditAboutMeViewModel create(ProfileEditAboutMeArgs contextArgs) {
    // The delegate's provider is raw, so this cast throws ClassCastException if the bound value is
    // not an SnsProfileRepository.
    SnsProfileRepository profileRepository =
        (SnsProfileRepository) delegateFactory.profileRepositoryProvider.get();
    return new ProfileEditAboutMeViewModel(contextArgs, profileRepository);
  }
}
