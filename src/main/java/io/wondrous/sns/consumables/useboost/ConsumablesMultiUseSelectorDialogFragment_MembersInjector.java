/*
 * Fills the injected fields of a ConsumablesMultiUseSelectorDialogFragment from three providers: a
 * theme, the dialog's MultiUseArgs and its view model. injectMembers takes one value from each
 * provider per call and hands it to the matching static setter, which writes the fragment field
 * directly. The static setters can also be called on their own to set a single field without going
 * through the providers.
 */
package io.wondrous.sns.consumables.useboost;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.consumables.useboost.data.MultiUseArgs;
import io.wondrous.sns.theme.SnsTheme;
import javax.inject.Provider;

/**
 * Sets the @Inject members of ConsumablesMultiUseSelectorDialogFragment.
 */
@QualifierMetadata
@DaggerGenerated
public final class ConsumablesMultiUseSelectorDialogFragment_MembersInjector implements MembersInjector<ConsumablesMultiUseSelectorDialogFragment> {
  private final Provider<SnsTheme> injectedThemeProvider;

  private final Provider<MultiUseArgs> argsProvider;

  private final Provider<ConsumablesMultiUseSelectorViewModel> viewModelProvider;

  public ConsumablesMultiUseSelectorDialogFragment_MembersInjector(Provider<SnsTheme> injectedThemeProvider, Provider<MultiUseArgs> argsProvider, Provider<ConsumablesMultiUseSelectorViewModel> viewModelProvider) {
    this.injectedThemeProvider = injectedThemeProvider;
    this.argsProvider = argsProvider;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<ConsumablesMultiUseSelectorDialogFragment> create(Provider<SnsTheme> injectedThemeProvider, Provider<MultiUseArgs> argsProvider, Provider<ConsumablesMultiUseSelectorViewModel> viewModelProvider) {
    return new ConsumablesMultiUseSelectorDialogFragment_MembersInjector(injectedThemeProvider, argsProvider, viewModelProvider);
  }

  /**
   * The order is theme, then args, then view model; if one provider's get() throws, the fields
   * after it are left unset.
   */
  @Override
  public void injectMembers(ConsumablesMultiUseSelectorDialogFragment instance) {
    injectInjectedTheme(instance, injectedThemeProvider.get());
    injectArgs(instance, argsProvider.get());
    injectViewModel(instance, viewModelProvider.get());
  }

  /**
   * The setters assign the fields directly, so injectedTheme, args and viewModel on the fragment
   * must be visible from this package.
   */
  public static void injectInjectedTheme(ConsumablesMultiUseSelectorDialogFragment instance, SnsTheme injectedTheme) {
    instance.injectedTheme = injectedTheme;
  }

  public static void injectArgs(ConsumablesMultiUseSelectorDialogFragment instance, MultiUseArgs args) {
    instance.args = args;
  }

  public static void injectViewModel(ConsumablesMultiUseSelectorDialogFragment instance, ConsumablesMultiUseSelectorViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
