/*
 * Fills the three injected fields of a ReceivedGiftDialogFragment: injectMembers pulls a theme, a
 * view model and an image loader from its providers and writes each through a static setter. The
 * static setters can also be called on their own to set one field with a value the caller already
 * has, and create() is a shorthand for the constructor.
 */
package sns.bingo.receivedgift;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.SnsImageLoader;
import io.wondrous.sns.theme.SnsTheme;
import javax.inject.Provider;

/**
 * Sets the @Inject fields of ReceivedGiftDialogFragment.
 */
@QualifierMetadata
@DaggerGenerated
public final class ReceivedGiftDialogFragment_MembersInjector implements MembersInjector<ReceivedGiftDialogFragment> {
  private final Provider<SnsTheme> injectedThemeProvider;

  private final Provider<ReceivedGiftViewModel> viewModelProvider;

  private final Provider<SnsImageLoader> imageLoaderProvider;

  public ReceivedGiftDialogFragment_MembersInjector(Provider<SnsTheme> injectedThemeProvider, Provider<ReceivedGiftViewModel> viewModelProvider, Provider<SnsImageLoader> imageLoaderProvider) {
    this.injectedThemeProvider = injectedThemeProvider;
    this.viewModelProvider = viewModelProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static MembersInjector<ReceivedGiftDialogFragment> create(Provider<SnsTheme> injectedThemeProvider, Provider<ReceivedGiftViewModel> viewModelProvider, Provider<SnsImageLoader> imageLoaderProvider) {
    return new ReceivedGiftDialogFragment_MembersInjector(injectedThemeProvider, viewModelProvider, imageLoaderProvider);
  }

  @Override
  public void injectMembers(ReceivedGiftDialogFragment instance) {
    // Each provider is queried once per call, in theme, view model, image loader order, and each
    // value is written straight into its field with no null check.
    injectInjectedTheme(instance, injectedThemeProvider.get());
    injectViewModel(instance, viewModelProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  /**
   * Assigns directly to the field, so the field must be visible from this package.
   */
  public static void injectInjectedTheme(ReceivedGiftDialogFragment instance, SnsTheme injectedTheme) {
    instance.injectedTheme = injectedTheme;
  }

  public static void injectViewModel(ReceivedGiftDialogFragment instance, ReceivedGiftViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectImageLoader(ReceivedGiftDialogFragment instance, SnsImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
