/*
 * Holds the two repository providers that ProfileEditEducationViewModel_Factory_Impl reads in
 * create(). It has no get() of its own, since the view model also needs a module supplied at
 * create time.
 */
package sns.profile.edit.page.module.education;

import io.wondrous.sns.data.SettingsRepository;
import io.wondrous.sns.data.SnsProfileRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ProfileEditEducationViewModel_Factory {
  public final Provider<SnsProfileRepository> profileRepositoryProvider;

  /**
   * Read only by the Impl, after the profile repository, to fill the view model's third
   * constructor argument.
   */
  public final Provider<SettingsRepository> settingsRepositoryProvider;

  public ProfileEditEducationViewModel_Factory(
      Provider<SnsProfileRepository> profileRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }
}
