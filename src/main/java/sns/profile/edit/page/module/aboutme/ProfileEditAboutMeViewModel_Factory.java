package sns.profile.edit.page.module.aboutme;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.InstanceFactory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProfileEditAboutMeViewModel_Factory {
  public final InstanceFactory profileRepositoryProvider;

  public ProfileEditAboutMeViewModel_Factory(InstanceFactory profileRepositoryProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
  }
}
