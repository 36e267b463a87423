/*
 * Keeps the raw provider of the profile repository so that
 * ProfileEditAboutMeViewModel_Factory_Impl can read it when it creates view models; this class
 * builds nothing on its own.
 */
package sns.profile.edit.page.module.aboutme;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProfileEditAboutMeViewModel_Factory {
  public final InstanceFactory profileRepositoryProvider;

  public ProfileEditAboutMeViewModel_Factory(InstanceFactory profileRepositoryProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
  }
}
