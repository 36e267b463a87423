/*
 * Fills the two injectable fields of a MysteryBoxDropRateDialogFragment, its theme and its
 * drop-rate view model. injectMembers fetches the theme from its provider and assigns it, then
 * does the same for the view model. The static inject methods each write one field and can be
 * called separately, for example to set only the view model.
 */
package io.wondrous.sns.droprate.mysterybox;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.theme.SnsTheme;
import javax.inject.Provider;

/**
 * Sets the @Inject members of MysteryBoxDropRateDialogFragment.
 */
@QualifierMetadata
@DaggerGenerated
public final class MysteryBoxDropRateDialogFragment_MembersInjector implements MembersInjector<MysteryBoxDropRateDialogFragment> {
  private final Provider<SnsTheme> injectedThemeProvider;

  private final Provider<MysteryBoxDropRateViewModel> viewModelProvider;

  /**
   * Stores both providers without calling them, so building the injector fetches nothing.
   */
  public MysteryBoxDropRateDialogFragment_MembersInjector(Provider<SnsTheme> injectedThemeProvider, Provider<MysteryBoxDropRateViewModel> viewModelProvider) {
    this.injectedThemeProvider = injectedThemeProvider;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<MysteryBoxDropRateDialogFragment> create(Provider<SnsTheme> injectedThemeProvider, Provider<MysteryBoxDropRateViewModel> viewModelProvider) {
    return new MysteryBoxDropRateDialogFragment_MembersInjector(injectedThemeProvider, viewModelProvider);
  }

  @Override
  public void injectMembers(MysteryBoxDropRateDialogFragment instance) {
    // Both providers are called on every injection, so injecting the same fragment twice replaces
    // both fields with newly fetched values.
    injectInjectedTheme(instance, injectedThemeProvider.get());
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectInjectedTheme(MysteryBoxDropRateDialogFragment instance, SnsTheme injectedTheme) {
    instance.injectedTheme = injectedTheme;
  }

  public static void injectViewModel(MysteryBoxDropRateDialogFragment instance, MysteryBoxDropRateViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
