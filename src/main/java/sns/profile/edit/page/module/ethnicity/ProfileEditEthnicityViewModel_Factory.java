/*
 * Holds the profile and settings repository sources that
 * ProfileEditEthnicityViewModel_Factory_Impl reads when it creates an ethnicity view model.
 */
package sns.profile.edit.page.module.ethnicity;

import io.wondrous.sns.data.SnsProfileRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ProfileEditEthnicityViewModel_Factory {
  public final Provider<SnsProfileRepository> profileRepositoryProvider;

  /**
   * Held untyped as an InstanceFactory, so the Impl must cast its value to SettingsRepository.
   */
  public final InstanceFactory settingsRepositoryProvider;

  /**
   * The settings source comes first here. The profile provider is a raw Provider, so a wrong type
   * shows up only when the Impl calls get().
   */
  public ProfileEditEthnicityViewModel_Factory(InstanceFactory settingsRepositoryProvider,
      Provider profileRepositoryProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }
}
