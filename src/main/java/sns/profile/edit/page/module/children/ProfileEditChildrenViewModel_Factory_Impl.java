/*
 * Implements ProfileEditChildrenViewModel.Factory by combining the caller's module with a
 * repository taken from the delegate factory's provider.
 */
package sns.profile.edit.page.module.children;

import io.wondrous.sns.data.model.HasChildren;

import dagger.internal.DaggerGenerated;
import sns.profile.edit.config.ProfileEditSelectModule;

@DaggerGenerated
public final class ProfileEditChildrenViewModel_Factory_Impl implements ProfileEditChildrenViewModel.Factory {
  public final ProfileEditChildrenViewModel_Factory delegateFactory;

  public ProfileEditChildrenViewModel_Factory_Impl(
      ProfileEditChildrenViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ProfileEditChildrenViewModel create(ProfileEditSelectModule<HasChildren> module) {
    // The repository is requested from the provider on every create() and is not cached here. Each
    // call returns a new view model.
    return new ProfileEditChildrenViewModel(module, delegateFactory.profileRepositoryProvider.get());
  }
}
