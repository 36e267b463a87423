/*
 * Creates looking-for view models from a select-module input typed on LookingFor, pairing it with
 * a repository from the delegate's provider.
 */
package sns.profile.edit.page.module.lookingfor;

import io.wondrous.sns.data.SnsProfileRepository;
import io.wondrous.sns.data.model.LookingFor;

import dagger.internal.DaggerGenerated;
import sns.profile.edit.config.ProfileEditSelectModule;

@DaggerGenerated
public final class ProfileEditLookingForViewModel_Factory_Impl implements ProfileEditLookingForViewModel.Factory {
  public final ProfileEditLookingForViewModel_Factory delegateFactory;

  public ProfileEditLookingForViewModel_Factory_Impl(
      ProfileEditLookingForViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ProfileEditLookingForViewModel create(ProfileEditSelectModule<LookingFor> input) {
    // Fetching here rather than in the constructor means each create call draws its own repository
    // from the provider.
    SnsProfileRepository profileRepository = delegateFactory.profileRepositoryProvider.get();
    return new ProfileEditLookingForViewModel(input, profileRepository);
  }
}
