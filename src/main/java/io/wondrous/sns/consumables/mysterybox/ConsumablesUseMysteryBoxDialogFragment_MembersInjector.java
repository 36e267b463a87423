/*
 * Fills ConsumablesUseMysteryBoxDialogFragment's mystery-box view model, theme and image loader
 * from Dagger providers. injectMembers asks each provider once per fragment and passes the value
 * to a static setter that writes the field directly. The setters can also be called on their own
 * when a value is already at hand.
 */
package io.wondrous.sns.consumables.mysterybox;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.SnsImageLoader;
import io.wondrous.sns.theme.SnsTheme;
import javax.inject.Provider;

/**
 * Sets the @Inject members of ConsumablesUseMysteryBoxDialogFragment.
 */
@QualifierMetadata
@DaggerGenerated
public final class ConsumablesUseMysteryBoxDialogFragment_MembersInjector implements MembersInjector<ConsumablesUseMysteryBoxDialogFragment> {
  private final Provider<ConsumablesUseMysteryBoxViewModel> mysteryBoxViewModelProvider;

  private final Provider<SnsTheme> injectedThemeProvider;

  private final Provider<SnsImageLoader> imageLoaderProvider;

  public ConsumablesUseMysteryBoxDialogFragment_MembersInjector(Provider<ConsumablesUseMysteryBoxViewModel> mysteryBoxViewModelProvider, Provider<SnsTheme> injectedThemeProvider, Provider<SnsImageLoader> imageLoaderProvider) {
    this.mysteryBoxViewModelProvider = mysteryBoxViewModelProvider;
    this.injectedThemeProvider = injectedThemeProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  /**
   * Builds the same object as the constructor. The providers are stored here and are only called
   * when injectMembers runs.
   */
  public static MembersInjector<ConsumablesUseMysteryBoxDialogFragment> create(Provider<ConsumablesUseMysteryBoxViewModel> mysteryBoxViewModelProvider, Provider<SnsTheme> injectedThemeProvider, Provider<SnsImageLoader> imageLoaderProvider) {
    return new ConsumablesUseMysteryBoxDialogFragment_MembersInjector(mysteryBoxViewModelProvider, injectedThemeProvider, imageLoaderProvider);
  }

  @Override
  public void injectMembers(ConsumablesUseMysteryBoxDialogFragment instance) {
    // The order is view model, theme, then image loader. If a provider throws, the fields after it
    // stay unset while the earlier ones are already written.
    injectMysteryBoxViewModel(instance, mysteryBoxViewModelProvider.get());
    injectInjectedTheme(instance, injectedThemeProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  public static void injectMysteryBoxViewModel(ConsumablesUseMysteryBoxDialogFragment instance, ConsumablesUseMysteryBoxViewModel mysteryBoxViewModel) {
    instance.mysteryBoxViewModel = mysteryBoxViewModel;
  }

  public static void injectInjectedTheme(ConsumablesUseMysteryBoxDialogFragment instance, SnsTheme injectedTheme) {
    instance.injectedTheme = injectedTheme;
  }

  /**
   * The field is written with no null check, so a null loader is stored as given. The field must
   * be visible from this package.
   */
  public static void injectImageLoader(ConsumablesUseMysteryBoxDialogFragment instance, SnsImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
