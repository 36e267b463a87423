/*
 * Fills ConsumablesKeyDialogFragment's theme, image loader and view model from Dagger providers.
 * injectMembers calls each provider once per fragment and hands the value to a static setter that
 * assigns the field directly. Those setters can also be used on their own with a ready value.
 */
package io.wondrous.sns.consumables.key;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.SnsImageLoader;
import io.wondrous.sns.theme.SnsTheme;
import javax.inject.Provider;

/**
 * Sets the @Inject members of ConsumablesKeyDialogFragment.
 */
@QualifierMetadata
@DaggerGenerated
public final class ConsumablesKeyDialogFragment_MembersInjector implements MembersInjector<ConsumablesKeyDialogFragment> {
  private final Provider<SnsTheme> injectedThemeProvider;

  private final Provider<SnsImageLoader> imageLoaderProvider;

  private final Provider<ConsumablesKeyViewModel> viewModelProvider;

  public ConsumablesKeyDialogFragment_MembersInjector(Provider<SnsTheme> injectedThemeProvider, Provider<SnsImageLoader> imageLoaderProvider, Provider<ConsumablesKeyViewModel> viewModelProvider) {
    this.injectedThemeProvider = injectedThemeProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.viewModelProvider = viewModelProvider;
  }

  /**
   * Returns a new injector on each call. The providers are kept, not called, until injectMembers
   * runs.
   */
  public static MembersInjector<ConsumablesKeyDialogFragment> create(Provider<SnsTheme> injectedThemeProvider, Provider<SnsImageLoader> imageLoaderProvider, Provider<ConsumablesKeyViewModel> viewModelProvider) {
    return new ConsumablesKeyDialogFragment_MembersInjector(injectedThemeProvider, imageLoaderProvider, viewModelProvider);
  }

  @Override
  public void injectMembers(ConsumablesKeyDialogFragment instance) {
    // The theme is set before the image loader and the view model. If the view-model provider
    // throws, the theme and the loader are already written.
    injectInjectedTheme(instance, injectedThemeProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectInjectedTheme(ConsumablesKeyDialogFragment instance, SnsTheme injectedTheme) {
    instance.injectedTheme = injectedTheme;
  }

  public static void injectImageLoader(ConsumablesKeyDialogFragment instance, SnsImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  /**
   * The assignment needs viewModel to be reachable from this package, and it makes no null check.
   */
  public static void injectViewModel(ConsumablesKeyDialogFragment instance, ConsumablesKeyViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
