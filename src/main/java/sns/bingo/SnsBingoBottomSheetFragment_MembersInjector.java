/*
 * Dagger members injector that fills a SnsBingoBottomSheetFragment's image loader and theme fields
 * from two providers. injectMembers asks each provider for a value on every call and assigns it,
 * image loader first. The static inject methods set a single field directly, so generated
 * components can inject without building this object.
 */
package sns.bingo;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.SnsImageLoader;
import io.wondrous.sns.theme.SnsTheme;
import javax.inject.Provider;

/**
 * Sets the @Inject fields of SnsBingoBottomSheetFragment.
 */
@QualifierMetadata
@DaggerGenerated
public final class SnsBingoBottomSheetFragment_MembersInjector implements MembersInjector<SnsBingoBottomSheetFragment> {
  private final Provider<SnsImageLoader> imageLoaderProvider;

  private final Provider<SnsTheme> injectedThemeProvider;

  public SnsBingoBottomSheetFragment_MembersInjector(Provider<SnsImageLoader> imageLoaderProvider, Provider<SnsTheme> injectedThemeProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
    this.injectedThemeProvider = injectedThemeProvider;
  }

  public static MembersInjector<SnsBingoBottomSheetFragment> create(Provider<SnsImageLoader> imageLoaderProvider, Provider<SnsTheme> injectedThemeProvider) {
    return new SnsBingoBottomSheetFragment_MembersInjector(imageLoaderProvider, injectedThemeProvider);
  }

  @Override
  public void injectMembers(SnsBingoBottomSheetFragment instance) {
    // Providers are read at injection time, not at construction, so a provider that builds new
    // objects gives each injected fragment its own.
    injectImageLoader(instance, imageLoaderProvider.get());
    injectInjectedTheme(instance, injectedThemeProvider.get());
  }

  public static void injectImageLoader(SnsBingoBottomSheetFragment instance, SnsImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectInjectedTheme(SnsBingoBottomSheetFragment instance, SnsTheme injectedTheme) {
    instance.injectedTheme = injectedTheme;
  }
}
