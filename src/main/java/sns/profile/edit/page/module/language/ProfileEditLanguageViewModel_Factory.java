/*
 * Holds two providers, one for the profile repository and one for the settings repository, that
 * ProfileEditLanguageViewModel_Factory_Impl reads when it creates a language view model. Unlike
 * the other module factories, it also needs the settings repository.
 */
package sns.profile.edit.page.module.language;

import io.wondrous.sns.data.SettingsRepository;
import io.wondrous.sns.data.SnsProfileRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProfileEditLanguageViewModel_Factory {
  public final Provider<SnsProfileRepository> profileRepositoryProvider;

  /**
   * Read together with the profile repository on each create call.
   */
  public final Provider<SettingsRepository> settingsRepositoryProvider;

  public ProfileEditLanguageViewModel_Factory(
      Provider<SnsProfileRepository> profileRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }
}
