/*
 * Fills the injectable fields of a ConsumablesUseSpotlightDialogFragment by assigning them
 * directly. The injector keeps three providers. injectMembers asks each one for a value, in the
 * order theme, view model, image loader, and passes it to the matching static setter. The setters
 * take the value itself, so a field can also be set by hand without a provider.
 */
package io.wondrous.sns.consumables.usespotlight;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.SnsImageLoader;
import io.wondrous.sns.theme.SnsTheme;
import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class ConsumablesUseSpotlightDialogFragment_MembersInjector implements MembersInjector<ConsumablesUseSpotlightDialogFragment> {
  private final Provider<SnsTheme> injectedThemeProvider;

  private final Provider<ConsumablesUseSpotlightViewModel> spotlightViewModelProvider;

  private final Provider<SnsImageLoader> imageLoaderProvider;

  public ConsumablesUseSpotlightDialogFragment_MembersInjector(Provider<SnsTheme> injectedThemeProvider, Provider<ConsumablesUseSpotlightViewModel> spotlightViewModelProvider, Provider<SnsImageLoader> imageLoaderProvider) {
    this.injectedThemeProvider = injectedThemeProvider;
    this.spotlightViewModelProvider = spotlightViewModelProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static MembersInjector<ConsumablesUseSpotlightDialogFragment> create(Provider<SnsTheme> injectedThemeProvider, Provider<ConsumablesUseSpotlightViewModel> spotlightViewModelProvider, Provider<SnsImageLoader> imageLoaderProvider) {
    return new ConsumablesUseSpotlightDialogFragment_MembersInjector(injectedThemeProvider, spotlightViewModelProvider, imageLoaderProvider);
  }

  @Override
  public void injectMembers(ConsumablesUseSpotlightDialogFragment instance) {
    // Each injectMembers call asks every provider again. Whether two fragments share a theme, view
    // model or loader is therefore decided by the providers, not here.
    injectInjectedTheme(instance, injectedThemeProvider.get());
    injectSpotlightViewModel(instance, spotlightViewModelProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  public static void injectInjectedTheme(ConsumablesUseSpotlightDialogFragment instance, SnsTheme injectedTheme) {
    // This is a plain field write from the same package, so the field must not be private. No null
    // check is made.
    instance.injectedTheme = injectedTheme;
  }

  public static void injectSpotlightViewModel(ConsumablesUseSpotlightDialogFragment instance, ConsumablesUseSpotlightViewModel spotlightViewModel) {
    instance.spotlightViewModel = spotlightViewModel;
  }

  public static void injectImageLoader(ConsumablesUseSpotlightDialogFragment instance, SnsImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
