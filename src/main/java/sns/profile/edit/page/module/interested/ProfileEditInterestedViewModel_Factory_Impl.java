/*
 * Creates ProfileEditInterestedViewModel instances for a select module of InterestedIn values,
 * pairing the module passed by the caller with a profile repository fetched from the delegate's
 * provider.
 */
package sns.profile.edit.page.module.interested;

import io.wondrous.sns.data.SnsProfileRepository;
import io.wondrous.sns.data.model.InterestedIn;

import dagger.internal.DaggerGenerated;
import sns.profile.edit.config.ProfileEditSelectModule;

@DaggerGenerated
public final class ProfileEditInterestedViewModel_Factory_Impl implements ProfileEditInterestedViewModel.Factory {
  public final ProfileEditInterestedViewModel_Factory delegateFactory;

  public ProfileEditInterestedViewModel_Factory_Impl(ProfileEditInterestedViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public final ProfileEditInterestedViewModel create(ProfileEditSelectModule<InterestedIn> module) {
    // get() runs on every create, so this class never keeps the repository between calls.
    SnsProfileRepository profileRepository = delegateFactory.profileRepositoryProvider.get();
    return new ProfileEditInterestedViewModel(module, profileRepository);
  }
}
