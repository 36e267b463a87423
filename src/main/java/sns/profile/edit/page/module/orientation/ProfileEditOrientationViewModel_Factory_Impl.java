/*
 * Implements ProfileEditOrientationViewModel.Factory by joining the initial data supplied by the
 * caller with a repository taken from the delegate's provider. The view model therefore gets its
 * runtime data and its injected dependency in one constructor call.
 */
package sns.profile.edit.page.module.orientation;

import io.wondrous.sns.data.SnsProfileRepository;
import io.wondrous.sns.data.model.Orientation;

import dagger.internal.DaggerGenerated;
import sns.profile.edit.config.ProfileEditSelectModule;

@DaggerGenerated
public final class ProfileEditOrientationViewModel_Factory_Impl implements ProfileEditOrientationViewModel.Factory {
  public final ProfileEditOrientationViewModel_Factory delegateFactory;

  public ProfileEditOrientationViewModel_Factory_Impl(
      ProfileEditOrientationViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ProfileEditOrientationViewModel create(
      ProfileEditSelectModule<Orientation> initialData) {
    // The provider is queried again on every create call rather than once in the constructor, so
    // the repository's lifetime follows that provider's binding.
    SnsProfileRepository repository = delegateFactory.profileRepositoryProvider.get();
    return new ProfileEditOrientationViewModel(initialData, repository);
  }
}
