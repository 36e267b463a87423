/*
 * Dagger members injector that fills the fragment's viewModel field. The instance method resolves
 * one value from the provider it holds and passes it to the static injectViewModel, which does the
 * field write. Generated components can also call injectViewModel directly with a view model they
 * already built.
 */
package io.wondrous.sns.currency;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import javax.inject.Provider;

/**
 * Sets the @Inject members of CurrencyInfoDialogFragment.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
@QualifierMetadata
public final class CurrencyInfoDialogFragment_MembersInjector implements MembersInjector<CurrencyInfoDialogFragment> {
  // This is held unresolved, so no view model is created until injectMembers runs.
  private final Provider<CurrencyInfoViewModel> viewModelProvider;

  public CurrencyInfoDialogFragment_MembersInjector(Provider<CurrencyInfoViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<CurrencyInfoDialogFragment> create(Provider<CurrencyInfoViewModel> viewModelProvider) {
    return new CurrencyInfoDialogFragment_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(CurrencyInfoDialogFragment instance) {
    // The provider is queried once for each injection, so whether two fragments share a view model
    // depends only on how the binding behind the provider is scoped.
    injectViewModel(instance, viewModelProvider.get());
  }

  // This writes the field directly with no null check, so a null argument leaves the fragment's
  // viewModel null.
  public static void injectViewModel(CurrencyInfoDialogFragment instance, CurrencyInfoViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
