/*
 * Creates ProfileEditLanguageViewModel instances for a select module of Locale values, pairing the
 * caller's module with a profile repository and a settings repository from the delegate's
 * providers.
 */
package sns.profile.edit.page.module.language;

import io.wondrous.sns.data.SettingsRepository;
import io.wondrous.sns.data.SnsProfileRepository;

import java.util.Locale;

import dagger.internal.DaggerGenerated;
import sns.profile.edit.config.ProfileEditSelectModule;

@DaggerGenerated
public final class ProfileEditLanguageViewModel_Factory_Impl implements ProfileEditLanguageViewModel.Factory {
  public final ProfileEditLanguageViewModel_Factory delegateFactory;

  public ProfileEditLanguageViewModel_Factory_Impl(ProfileEditLanguageViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public final ProfileEditLanguageViewModel create(ProfileEditSelectModule<Locale> module) {
    // The delegate is read once into a local, then both providers are queried, profile repository
    // first, matching the view model's constructor order.
    ProfileEditLanguageViewModel_Factory factory = this.delegateFactory;
    SnsProfileRepository profileRepository = factory.profileRepositoryProvider.get();
    SettingsRepository settingsRepository = factory.settingsRepositoryProvider.get();
    return new ProfileEditLanguageViewModel(module, profileRepository, settingsRepository);
  }
}
