/*
 * Stores a typed SnsProfileRepository provider for ProfileEditAgeViewModel_Factory_Impl to read
 * when it creates view models; this class creates nothing by itself.
 */
package sns.profile.edit.page.module.age;

import io.wondrous.sns.data.SnsProfileRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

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
