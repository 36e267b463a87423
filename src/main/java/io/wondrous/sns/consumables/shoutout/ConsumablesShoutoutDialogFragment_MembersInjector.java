/*
 * Fills the three injected fields of a ConsumablesShoutoutDialogFragment from Dagger providers.
 * The constructor or create keeps one provider per field. injectMembers asks each provider for a
 * value and hands it to a static setter that writes straight into the fragment's field. Because
 * the setters assign the fields directly, those fields must stay visible to this package rather
 * than private.
 */
package io.wondrous.sns.consumables.shoutout;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.SnsImageLoader;
import io.wondrous.sns.theme.SnsTheme;
import javax.inject.Provider;

/**
 * Sets the @Inject members of ConsumablesShoutoutDialogFragment.
 */
@QualifierMetadata({})
@DaggerGenerated
public final class ConsumablesShoutoutDialogFragment_MembersInjector implements MembersInjector<ConsumablesShoutoutDialogFragment> {
  private final Provider<SnsTheme> injectedThemeProvider;

  private final Provider<SnsImageLoader> imageLoaderProvider;

  private final Provider<ConsumablesShoutoutViewModel> shoutoutViewModelProvider;

  public ConsumablesShoutoutDialogFragment_MembersInjector(Provider<SnsTheme> injectedThemeProvider, Provider<SnsImageLoader> imageLoaderProvider, Provider<ConsumablesShoutoutViewModel> shoutoutViewModelProvider) {
    this.injectedThemeProvider = injectedThemeProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.shoutoutViewModelProvider = shoutoutViewModelProvider;
  }

  public static MembersInjector<ConsumablesShoutoutDialogFragment> create(Provider<SnsTheme> injectedThemeProvider, Provider<SnsImageLoader> imageLoaderProvider, Provider<ConsumablesShoutoutViewModel> shoutoutViewModelProvider) {
    return new ConsumablesShoutoutDialogFragment_MembersInjector(injectedThemeProvider, imageLoaderProvider, shoutoutViewModelProvider);
  }

  // get() is called once on each provider, in the order theme, image loader, then view model. If
  // one provider throws, the fields after it stay unset.
  @Override
  public void injectMembers(ConsumablesShoutoutDialogFragment instance) {
    injectInjectedTheme(instance, injectedThemeProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectShoutoutViewModel(instance, shoutoutViewModelProvider.get());
  }

  // Public and static so a caller can set this one field without a full injector. The value is
  // stored as given, with no null check.
  public static void injectInjectedTheme(ConsumablesShoutoutDialogFragment instance, SnsTheme injectedTheme) {
    instance.injectedTheme = injectedTheme;
  }

  public static void injectImageLoader(ConsumablesShoutoutDialogFragment instance, SnsImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectShoutoutViewModel(ConsumablesShoutoutDialogFragment instance, ConsumablesShoutoutViewModel shoutoutViewModel) {
    instance.shoutoutViewModel = shoutoutViewModel;
  }
}
