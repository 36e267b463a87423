package sns.profile.edit.page.module.age;

import io.wondrous.sns.data.SnsProfileRepository;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Provider;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProfileEditAgeViewModel_Factory {
  public final Provider<SnsProfileRepository> profileRepositoryProvider;

  public ProfileEditAgeViewModel_Factory(
      Provider<SnsProfileRepository> profileRepositoryProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
  }
}
