/*
 * Sets three injected fields of a VipUpsellDialogFragment: its economy manager, its theme and its
 * upsell view model. create builds an injector around the three providers, and injectMembers draws
 * one value from each. It passes each value to a static setter that writes the field directly, and
 * each setter can also be called on its own.
 */
package sns.vip.upsell;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.theme.SnsTheme;
import sns.economy.SnsEconomyManager;
import javax.inject.Provider;

/**
 * Sets the @Inject fields of VipUpsellDialogFragment.
 */
@QualifierMetadata
@DaggerGenerated
public final class VipUpsellDialogFragment_MembersInjector implements MembersInjector<VipUpsellDialogFragment> {
  private final Provider<SnsEconomyManager> economyManagerProvider;

  private final Provider<SnsTheme> internalThemeProvider;

  private final Provider<VipUpsellViewModel> viewModelProvider;

  public VipUpsellDialogFragment_MembersInjector(Provider<SnsEconomyManager> economyManagerProvider, Provider<SnsTheme> internalThemeProvider, Provider<VipUpsellViewModel> viewModelProvider) {
    this.economyManagerProvider = economyManagerProvider;
    this.internalThemeProvider = internalThemeProvider;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<VipUpsellDialogFragment> create(Provider<SnsEconomyManager> economyManagerProvider, Provider<SnsTheme> internalThemeProvider, Provider<VipUpsellViewModel> viewModelProvider) {
    return new VipUpsellDialogFragment_MembersInjector(economyManagerProvider, internalThemeProvider, viewModelProvider);
  }

  /**
   * The order is economy manager, theme, then view model. If a provider throws, the fields before
   * it are already set and the later ones stay as they were.
   */
  @Override
  public void injectMembers(VipUpsellDialogFragment instance) {
    injectEconomyManager(instance, economyManagerProvider.get());
    injectInternalTheme(instance, internalThemeProvider.get());
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectEconomyManager(VipUpsellDialogFragment instance, SnsEconomyManager economyManager) {
    instance.economyManager = economyManager;
  }

  public static void injectInternalTheme(VipUpsellDialogFragment instance, SnsTheme internalTheme) {
    instance.internalTheme = internalTheme;
  }

  /**
   * This replaces any view model already on the fragment; the value is not checked for null.
   */
  public static void injectViewModel(VipUpsellDialogFragment instance, VipUpsellViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
