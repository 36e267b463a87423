/*
 * Sets the economy manager and theme fields of a VipSettingsFragment. create wraps the two
 * providers in an injector, and injectMembers draws one value from each and passes it to the
 * matching static setter. Each setter writes straight to the fragment's field and can be used on
 * its own.
 */
package sns.vip.settings;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.theme.SnsTheme;
import sns.economy.SnsEconomyManager;
import javax.inject.Provider;

/**
 * Sets the @Inject fields of VipSettingsFragment.
 */
@QualifierMetadata
@DaggerGenerated
public final class VipSettingsFragment_MembersInjector implements MembersInjector<VipSettingsFragment> {
  private final Provider<SnsEconomyManager> economyManagerProvider;

  private final Provider<SnsTheme> internalThemeProvider;

  public VipSettingsFragment_MembersInjector(Provider<SnsEconomyManager> economyManagerProvider, Provider<SnsTheme> internalThemeProvider) {
    this.economyManagerProvider = economyManagerProvider;
    this.internalThemeProvider = internalThemeProvider;
  }

  public static MembersInjector<VipSettingsFragment> create(Provider<SnsEconomyManager> economyManagerProvider, Provider<SnsTheme> internalThemeProvider) {
    return new VipSettingsFragment_MembersInjector(economyManagerProvider, internalThemeProvider);
  }

  /**
   * The economy manager is fetched and assigned first, then the theme. A null instance fails with
   * NullPointerException at the first assignment, before the theme provider is ever called.
   */
  @Override
  public void injectMembers(VipSettingsFragment instance) {
    injectEconomyManager(instance, economyManagerProvider.get());
    injectInternalTheme(instance, internalThemeProvider.get());
  }

  public static void injectEconomyManager(VipSettingsFragment instance, SnsEconomyManager economyManager) {
    instance.economyManager = economyManager;
  }

  public static void injectInternalTheme(VipSettingsFragment instance, SnsTheme internalTheme) {
    instance.internalTheme = internalTheme;
  }
}
