/*
 * Implements ProfilePageMainViewModel.Factory by combining the page arguments passed in by the
 * caller with a modules provider read from the delegate factory's provider on every create call.
 */
package sns.profile.edit.page.content;

import dagger.internal.DaggerGenerated;
import sns.profile.edit.page.ProfileEditModulesProvider;
import sns.profile.edit.page.ProfileEditPageArgs;

@DaggerGenerated
public final class ProfilePageMainViewModel_Factory_Impl implements ProfilePageMainViewModel.Factory {
  public final ProfilePageMainViewModel_Factory delegateFactory;

  public ProfilePageMainViewModel_Factory_Impl(ProfilePageMainViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public final ProfilePageMainViewModel create(ProfileEditPageArgs contextArgs) {
    // The cast throws ClassCastException here if the provider yields anything other than a
    // ProfileEditModulesProvider.
    ProfileEditModulesProvider modulesProvider =
        (ProfileEditModulesProvider) delegateFactory.modulesProvider.get();
    return new ProfilePageMainViewModel(contextArgs, modulesProvider);
  }
}
