/*
 * Dagger members injector that fills the three @Inject fields of a VipNotificationDialogFragment
 * from providers given at construction. injectMembers takes one value from each provider per call,
 * in a fixed order: view model, then economy manager, then theme. It passes each value to a static
 * setter that writes the field directly. The static setters can also be called on their own to set
 * a single field.
 */
package sns.vip.notification;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.theme.SnsTheme;
import sns.economy.SnsEconomyManager;
import javax.inject.Provider;

/**
 * Sets the @Inject fields of VipNotificationDialogFragment.
 */
@QualifierMetadata
@DaggerGenerated
public final class VipNotificationDialogFragment_MembersInjector implements MembersInjector<VipNotificationDialogFragment> {
  private final Provider<VipNotificationViewModel> viewModelProvider;

  private final Provider<SnsEconomyManager> economyManagerProvider;

  private final Provider<SnsTheme> internalThemeProvider;

  public VipNotificationDialogFragment_MembersInjector(Provider<VipNotificationViewModel> viewModelProvider, Provider<SnsEconomyManager> economyManagerProvider, Provider<SnsTheme> internalThemeProvider) {
    this.viewModelProvider = viewModelProvider;
    this.economyManagerProvider = economyManagerProvider;
    this.internalThemeProvider = internalThemeProvider;
  }

  public static MembersInjector<VipNotificationDialogFragment> create(Provider<VipNotificationViewModel> viewModelProvider, Provider<SnsEconomyManager> economyManagerProvider, Provider<SnsTheme> internalThemeProvider) {
    return new VipNotificationDialogFragment_MembersInjector(viewModelProvider, economyManagerProvider, internalThemeProvider);
  }

  @Override
  public void injectMembers(VipNotificationDialogFragment instance) {
    // Each injectMembers call asks every provider again, so whether the fragment gets a fresh or a
    // shared object depends on how each provider is scoped.
    injectViewModel(instance, viewModelProvider.get());
    injectEconomyManager(instance, economyManagerProvider.get());
    injectInternalTheme(instance, internalThemeProvider.get());
  }

  public static void injectViewModel(VipNotificationDialogFragment instance, VipNotificationViewModel viewModel) {
    // Writes the field directly, so the fragment's field must not be private and must be visible
    // from this package.
    instance.viewModel = viewModel;
  }

  public static void injectEconomyManager(VipNotificationDialogFragment instance, SnsEconomyManager economyManager) {
    instance.economyManager = economyManager;
  }

  public static void injectInternalTheme(VipNotificationDialogFragment instance, SnsTheme internalTheme) {
    instance.internalTheme = internalTheme;
  }
}
