/*
 * Implements ProfileEditReligionViewModel.Factory by pairing the caller's ProfileEditSelectModule
 * of Religion with a repository from the delegate's provider. The result is a view model built
 * from both runtime data and an injected dependency.
 */
package sns.profile.edit.page.module.religion;

import io.wondrous.sns.data.SnsProfileRepository;
import io.wondrous.sns.data.model.Religion;

import dagger.internal.DaggerGenerated;
import sns.profile.edit.config.ProfileEditSelectModule;

@DaggerGenerated
public final class ProfileEditReligionViewModel_Factory_Impl implements ProfileEditReligionViewModel.Factory {
  public final ProfileEditReligionViewModel_Factory delegateFactory;

  public ProfileEditReligionViewModel_Factory_Impl(ProfileEditReligionViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ProfileEditReligionViewModel create(ProfileEditSelectModule<Religion> initialData) {
    // The repository is fetched from the provider on every create call, not cached in this object.
    SnsProfileRepository repository = delegateFactory.profileRepositoryProvider.get();
    return new ProfileEditReligionViewModel(initialData, repository);
  }
}
