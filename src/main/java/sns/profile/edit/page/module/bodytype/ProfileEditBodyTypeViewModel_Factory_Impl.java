/*
 * Implements ProfileEditBodyTypeViewModel.Factory: each create call takes a
 * ProfileEditSelectModule of BodyType from the caller as its arguments, reads the repository from
 * the delegate factory's provider, and builds a new view model from the two.
 */
package sns.profile.edit.page.module.bodytype;

import io.wondrous.sns.data.SnsProfileRepository;
import io.wondrous.sns.data.model.BodyType;

import dagger.internal.DaggerGenerated;
import sns.profile.edit.config.ProfileEditSelectModule;

@DaggerGenerated
public final class ProfileEditBodyTypeViewModel_Factory_Impl implements ProfileEditBodyTypeViewModel.Factory {
  public final ProfileEditBodyTypeViewModel_Factory delegateFactory;

  public ProfileEditBodyTypeViewModel_Factory_Impl(ProfileEditBodyTypeViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public final ProfileEditBodyTypeViewModel create(
      ProfileEditSelectModule<BodyType> contextArgs) {
    // The provider is typed, so no cast is needed here.
    SnsProfileRepository profileRepository = delegateFactory.profileRepositoryProvider.get();
    return new ProfileEditBodyTypeViewModel(contextArgs, profileRepository);
  }
}
