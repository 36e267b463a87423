/*
 * Fills the four injected fields of a PurchaseConsumablesMysteryBoxDetailsDialogFragment: image
 * loader, theme, purchase use case and details view model. create() or the constructor captures
 * one provider per field. injectMembers then pulls one value from each provider and hands it to
 * the matching static setter, which writes the fragment field directly. The static setters can
 * also be called on their own to set a single field without the providers.
 */
package io.wondrous.sns.consumables.mysterybox;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.SnsImageLoader;
import io.wondrous.sns.consumables.purchase.PurchaseConsumableUseCase;
import io.wondrous.sns.theme.SnsTheme;
import javax.inject.Provider;

/**
 * Sets the @Inject members of PurchaseConsumablesMysteryBoxDetailsDialogFragment.
 */
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PurchaseConsumablesMysteryBoxDetailsDialogFragment_MembersInjector implements MembersInjector<PurchaseConsumablesMysteryBoxDetailsDialogFragment> {
  private final Provider<SnsImageLoader> injectedImageLoaderProvider;

  private final Provider<SnsTheme> injectedThemeProvider;

  private final Provider<PurchaseConsumableUseCase> injectedPurchaseUseCaseProvider;

  private final Provider<PurchaseConsumablesMysteryBoxDetailsViewModel> mysteryBoxViewModelProvider;

  public PurchaseConsumablesMysteryBoxDetailsDialogFragment_MembersInjector(Provider<SnsImageLoader> injectedImageLoaderProvider, Provider<SnsTheme> injectedThemeProvider, Provider<PurchaseConsumableUseCase> injectedPurchaseUseCaseProvider, Provider<PurchaseConsumablesMysteryBoxDetailsViewModel> mysteryBoxViewModelProvider) {
    this.injectedImageLoaderProvider = injectedImageLoaderProvider;
    this.injectedThemeProvider = injectedThemeProvider;
    this.injectedPurchaseUseCaseProvider = injectedPurchaseUseCaseProvider;
    this.mysteryBoxViewModelProvider = mysteryBoxViewModelProvider;
  }

  public static MembersInjector<PurchaseConsumablesMysteryBoxDetailsDialogFragment> create(Provider<SnsImageLoader> injectedImageLoaderProvider, Provider<SnsTheme> injectedThemeProvider, Provider<PurchaseConsumableUseCase> injectedPurchaseUseCaseProvider, Provider<PurchaseConsumablesMysteryBoxDetailsViewModel> mysteryBoxViewModelProvider) {
    return new PurchaseConsumablesMysteryBoxDetailsDialogFragment_MembersInjector(injectedImageLoaderProvider, injectedThemeProvider, injectedPurchaseUseCaseProvider, mysteryBoxViewModelProvider);
  }

  // Fields are set in a fixed order: image loader, theme, purchase use case, view model. If a
  // provider throws, the fields before it are already set and the rest keep their old values, so a
  // half-injected fragment is possible.
  @Override
  public void injectMembers(PurchaseConsumablesMysteryBoxDetailsDialogFragment instance) {
    injectInjectedImageLoader(instance, injectedImageLoaderProvider.get());
    injectInjectedTheme(instance, injectedThemeProvider.get());
    injectInjectedPurchaseUseCase(instance, injectedPurchaseUseCaseProvider.get());
    injectMysteryBoxViewModel(instance, mysteryBoxViewModelProvider.get());
  }

  // This is a plain field write from another class, so the fragment's fields must not be private.
  // A null argument is stored as is, with no check.
  public static void injectInjectedImageLoader(PurchaseConsumablesMysteryBoxDetailsDialogFragment instance, SnsImageLoader injectedImageLoader) {
    instance.injectedImageLoader = injectedImageLoader;
  }

  public static void injectInjectedTheme(PurchaseConsumablesMysteryBoxDetailsDialogFragment instance, SnsTheme injectedTheme) {
    instance.injectedTheme = injectedTheme;
  }

  public static void injectInjectedPurchaseUseCase(PurchaseConsumablesMysteryBoxDetailsDialogFragment instance, PurchaseConsumableUseCase injectedPurchaseUseCase) {
    instance.injectedPurchaseUseCase = injectedPurchaseUseCase;
  }

  // Replaces any view model already in the field, so calling injectMembers twice stores whatever
  // the provider returns the second time.
  public static void injectMysteryBoxViewModel(PurchaseConsumablesMysteryBoxDetailsDialogFragment instance, PurchaseConsumablesMysteryBoxDetailsViewModel mysteryBoxViewModel) {
    instance.mysteryBoxViewModel = mysteryBoxViewModel;
  }
}
