/*
 * Puts a theme and a view model into the injectable fields of a GiftDropRateDialog. Each
 * injectMembers call asks both providers for a value, theme first and view model second, and
 * assigns each result straight to the dialog. The static inject methods do the per-field writes
 * and can also set one field alone.
 */
package io.wondrous.sns.droprate.gift;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.theme.SnsTheme;
import javax.inject.Provider;

/**
 * Sets the @Inject members of GiftDropRateDialog.
 */
@QualifierMetadata
@DaggerGenerated
public final class GiftDropRateDialog_MembersInjector implements MembersInjector<GiftDropRateDialog> {
  private final Provider<SnsTheme> injectedThemeProvider;

  private final Provider<GiftDropRateViewModel> viewModelProvider;

  /**
   * Only stores the two providers and calls neither, so nothing is fetched until injectMembers
   * runs, and each injection asks the providers again.
   */
  public GiftDropRateDialog_MembersInjector(Provider<SnsTheme> injectedThemeProvider, Provider<GiftDropRateViewModel> viewModelProvider) {
    this.injectedThemeProvider = injectedThemeProvider;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<GiftDropRateDialog> create(Provider<SnsTheme> injectedThemeProvider, Provider<GiftDropRateViewModel> viewModelProvider) {
    return new GiftDropRateDialog_MembersInjector(injectedThemeProvider, viewModelProvider);
  }

  @Override
  public void injectMembers(GiftDropRateDialog instance) {
    injectInjectedTheme(instance, injectedThemeProvider.get());
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectInjectedTheme(GiftDropRateDialog instance, SnsTheme injectedTheme) {
    instance.injectedTheme = injectedTheme;
  }

  public static void injectViewModel(GiftDropRateDialog instance, GiftDropRateViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
