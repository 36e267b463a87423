/*
 * Creates ProfileEditInterestsViewModel instances for a select module of Interest values,
 * combining the caller's module with a profile repository read from the delegate's provider.
 */
package sns.profile.edit.page.module.interests;

import io.wondrous.sns.data.SnsProfileRepository;
import io.wondrous.sns.data.model.Interest;

import dagger.internal.DaggerGenerated;
import sns.profile.edit.config.ProfileEditSelectModule;

@DaggerGenerated
public final class ProfileEditInterestsViewModel_Factory_Impl implements ProfileEditInterestsViewModel.Factory {
  public final ProfileEditInterestsViewModel_Factory delegateFactory;

  public ProfileEditInterestsViewModel_Factory_Impl(ProfileEditInterestsViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public final ProfileEditInterestsViewModel create(ProfileEditSelectModule<Interest> module) {
    // The repository is read on each create call, so whether two view models share one depends on
    // what the provider returns.
    SnsProfileRepository profileRepository = delegateFactory.profileRepositoryProvider.get();
    return new ProfileEditInterestsViewModel(module, profileRepository);
  }
}
