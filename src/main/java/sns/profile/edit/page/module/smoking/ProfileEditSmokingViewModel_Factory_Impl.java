/*
 * Implements ProfileEditSmokingViewModel.Factory by pairing the caller's ProfileEditSelectModule
 * of Smoker with a repository taken from the delegate's provider. The view model thus receives
 * runtime data and an injected dependency together.
 */
package sns.profile.edit.page.module.smoking;

import io.wondrous.sns.data.SnsProfileRepository;
import io.wondrous.sns.data.model.Smoker;

import dagger.internal.DaggerGenerated;
import sns.profile.edit.config.ProfileEditSelectModule;

@DaggerGenerated
public final class ProfileEditSmokingViewModel_Factory_Impl implements ProfileEditSmokingViewModel.Factory {
  public final ProfileEditSmokingViewModel_Factory delegateFactory;

  public ProfileEditSmokingViewModel_Factory_Impl(
      ProfileEditSmokingViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ProfileEditSmokingViewModel create(ProfileEditSelectModule<Smoker> initialData) {
    // A repository is requested from the provider on every create call instead of being stored
    // here.
    SnsProfileRepository repository = delegateFactory.profileRepositoryProvider.get();
    return new ProfileEditSmokingViewModel(initialData, repository);
  }
}
