/*
 * Fills three fields of an already constructed ClaimCodeSuccessDialog: its navigation controller,
 * image loader and success view model. The constructor, or create, captures one Dagger provider
 * per field. injectMembers pulls a value from each provider in a fixed order and passes it to a
 * static setter that only assigns the field.
 */
package io.wondrous.sns.claimcode;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.SnsImageLoader;
import io.wondrous.sns.util.navigation.NavigationController;
import javax.inject.Provider;

/**
 * Sets the @Inject members of ClaimCodeSuccessDialog.
 */
@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ClaimCodeSuccessDialog_MembersInjector implements MembersInjector<ClaimCodeSuccessDialog> {
  private final Provider<NavigationController> navigationControllerProvider;

  private final Provider<SnsImageLoader> snsImageLoaderProvider;

  private final Provider<ClaimCodeSuccessViewModel> viewModelProvider;

  public ClaimCodeSuccessDialog_MembersInjector(Provider<NavigationController> navigationControllerProvider, Provider<SnsImageLoader> snsImageLoaderProvider, Provider<ClaimCodeSuccessViewModel> viewModelProvider) {
    this.navigationControllerProvider = navigationControllerProvider;
    this.snsImageLoaderProvider = snsImageLoaderProvider;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<ClaimCodeSuccessDialog> create(Provider<NavigationController> navigationControllerProvider, Provider<SnsImageLoader> snsImageLoaderProvider, Provider<ClaimCodeSuccessViewModel> viewModelProvider) {
    return new ClaimCodeSuccessDialog_MembersInjector(navigationControllerProvider, snsImageLoaderProvider, viewModelProvider);
  }

  @Override
  public void injectMembers(ClaimCodeSuccessDialog instance) {
    // Providers are called on every injection, so whether this dialog shares these objects with
    // others depends on each provider's scope. If one provider throws, the fields set before it
    // stay set.
    injectNavigationController(instance, navigationControllerProvider.get());
    injectSnsImageLoader(instance, snsImageLoaderProvider.get());
    injectViewModel(instance, viewModelProvider.get());
  }

  // The static setters let a caller or test set a single field with its own value, bypassing the
  // providers. They do no null check.
  public static void injectNavigationController(ClaimCodeSuccessDialog instance, NavigationController navigationController) {
    instance.navigationController = navigationController;
  }

  public static void injectSnsImageLoader(ClaimCodeSuccessDialog instance, SnsImageLoader snsImageLoader) {
    instance.snsImageLoader = snsImageLoader;
  }

  // Assignment only. The dialog's fields must stay non-private for this write from another class
  // in the package to compile.
  public static void injectViewModel(ClaimCodeSuccessDialog instance, ClaimCodeSuccessViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
