/*
 * Dagger members injector for SnsBingoFragment. It holds providers for the theme, view model,
 * image loader and economy manager. injectMembers fetches one value from each provider and writes
 * it into the matching field of the fragment. The static create builds a new injector on each
 * call, and the static inject methods let callers set one field at a time.
 */
package sns.bingo;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.SnsImageLoader;
import io.wondrous.sns.theme.SnsTheme;
import sns.economy.SnsEconomyManager;
import javax.inject.Provider;

/**
 * Sets the @Inject fields of SnsBingoFragment.
 */
@QualifierMetadata
@DaggerGenerated
public final class SnsBingoFragment_MembersInjector implements MembersInjector<SnsBingoFragment> {
  private final Provider<SnsTheme> injectedThemeProvider;

  private final Provider<SnsBingoViewModel> viewModelProvider;

  private final Provider<SnsImageLoader> imageLoaderProvider;

  private final Provider<SnsEconomyManager> economyManagerProvider;

  public SnsBingoFragment_MembersInjector(Provider<SnsTheme> injectedThemeProvider, Provider<SnsBingoViewModel> viewModelProvider, Provider<SnsImageLoader> imageLoaderProvider, Provider<SnsEconomyManager> economyManagerProvider) {
    this.injectedThemeProvider = injectedThemeProvider;
    this.viewModelProvider = viewModelProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.economyManagerProvider = economyManagerProvider;
  }

  public static MembersInjector<SnsBingoFragment> create(Provider<SnsTheme> injectedThemeProvider, Provider<SnsBingoViewModel> viewModelProvider, Provider<SnsImageLoader> imageLoaderProvider, Provider<SnsEconomyManager> economyManagerProvider) {
    return new SnsBingoFragment_MembersInjector(injectedThemeProvider, viewModelProvider, imageLoaderProvider, economyManagerProvider);
  }

  @Override
  public void injectMembers(SnsBingoFragment instance) {
    // The order is theme, view model, image loader, economy manager, and each provider is queried
    // once per injection. If one throws, the fields before it are already set and the rest keep
    // their old values.
    injectInjectedTheme(instance, injectedThemeProvider.get());
    // Whether repeated injections share a view model depends solely on viewModelProvider; this
    // injector keeps no instance of its own.
    injectViewModel(instance, viewModelProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectEconomyManager(instance, economyManagerProvider.get());
  }

  public static void injectInjectedTheme(SnsBingoFragment instance, SnsTheme injectedTheme) {
    instance.injectedTheme = injectedTheme;
  }

  public static void injectViewModel(SnsBingoFragment instance, SnsBingoViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectImageLoader(SnsBingoFragment instance, SnsImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectEconomyManager(SnsBingoFragment instance, SnsEconomyManager economyManager) {
    instance.economyManager = economyManager;
  }
}
