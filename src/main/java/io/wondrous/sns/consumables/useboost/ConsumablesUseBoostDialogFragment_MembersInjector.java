/*
 * Fills the injected fields of a ConsumablesUseBoostDialogFragment from three providers: the boost
 * view model, an image loader and a theme. injectMembers takes one value from each provider per
 * call and passes it to the matching static setter, which assigns the fragment field directly. The
 * static setters can also be used alone to set one field, for example with a value built by hand.
 */
package io.wondrous.sns.consumables.useboost;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.SnsImageLoader;
import io.wondrous.sns.theme.SnsTheme;
import javax.inject.Provider;

/**
 * Sets the @Inject members of ConsumablesUseBoostDialogFragment.
 */
@QualifierMetadata
@DaggerGenerated
public final class ConsumablesUseBoostDialogFragment_MembersInjector implements MembersInjector<ConsumablesUseBoostDialogFragment> {
  /**
   * The providers are stored once at construction and queried on every injectMembers call. Whether
   * each get() returns a fresh object depends on the binding behind it.
   */
  private final Provider<ConsumablesUseBoostViewModel> boostViewModelProvider;

  private final Provider<SnsImageLoader> imageLoaderProvider;

  private final Provider<SnsTheme> injectedThemeProvider;

  public ConsumablesUseBoostDialogFragment_MembersInjector(Provider<ConsumablesUseBoostViewModel> boostViewModelProvider, Provider<SnsImageLoader> imageLoaderProvider, Provider<SnsTheme> injectedThemeProvider) {
    this.boostViewModelProvider = boostViewModelProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.injectedThemeProvider = injectedThemeProvider;
  }

  public static MembersInjector<ConsumablesUseBoostDialogFragment> create(Provider<ConsumablesUseBoostViewModel> boostViewModelProvider, Provider<SnsImageLoader> imageLoaderProvider, Provider<SnsTheme> injectedThemeProvider) {
    return new ConsumablesUseBoostDialogFragment_MembersInjector(boostViewModelProvider, imageLoaderProvider, injectedThemeProvider);
  }

  /**
   * The order is view model, then image loader, then theme; a throw from one provider leaves the
   * later fields unset.
   */
  @Override
  public void injectMembers(ConsumablesUseBoostDialogFragment instance) {
    injectBoostViewModel(instance, boostViewModelProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectInjectedTheme(instance, injectedThemeProvider.get());
  }

  public static void injectBoostViewModel(ConsumablesUseBoostDialogFragment instance, ConsumablesUseBoostViewModel boostViewModel) {
    instance.boostViewModel = boostViewModel;
  }

  public static void injectImageLoader(ConsumablesUseBoostDialogFragment instance, SnsImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectInjectedTheme(ConsumablesUseBoostDialogFragment instance, SnsTheme injectedTheme) {
    instance.injectedTheme = injectedTheme;
  }
}
