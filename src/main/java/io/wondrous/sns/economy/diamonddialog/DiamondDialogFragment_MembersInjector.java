/*
 * Dagger members injector that sets the viewModel field of a DiamondDialogFragment to a value
 * taken from its provider.
 */
package io.wondrous.sns.economy.diamonddialog;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import javax.inject.Provider;

/**
 * Sets the @Inject members of DiamondDialogFragment.
 */
@QualifierMetadata
@DaggerGenerated
public final class DiamondDialogFragment_MembersInjector implements MembersInjector<DiamondDialogFragment> {
  /**
   * This is the source of the view model, and each injectMembers call asks it once.
   */
  private final Provider<DiamondDialogViewModel> viewModelProvider;

  public DiamondDialogFragment_MembersInjector(Provider<DiamondDialogViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<DiamondDialogFragment> create(Provider<DiamondDialogViewModel> viewModelProvider) {
    return new DiamondDialogFragment_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(DiamondDialogFragment instance) {
    injectViewModel(instance, viewModelProvider.get());
  }

  /**
   * Assigns the field directly, so the field must be visible from this package. Callers can use it
   * to set a chosen view model without a provider.
   */
  public static void injectViewModel(DiamondDialogFragment instance, DiamondDialogViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
