/*
 * Only carries the profile repository provider; ProfileEditOrientationViewModel_Factory_Impl reads
 * the public field directly. The class has no methods of its own.
 */
package sns.profile.edit.page.module.orientation;

import io.wondrous.sns.data.SnsProfileRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProfileEditOrientationViewModel_Factory {
  public final Provider<SnsProfileRepository> profileRepositoryProvider;

  public ProfileEditOrientationViewModel_Factory(
      Provider<SnsProfileRepository> profileRepositoryProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
  }
}
