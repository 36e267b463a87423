/*
 * Sets the view model field of an existing ClaimCodeFragment from a Dagger provider. create wraps
 * the provider, and each injectMembers call fetches one view model and passes it to the static
 * setter.
 */
package io.wondrous.sns.claimcode;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import javax.inject.Provider;

/**
 * Sets the @Inject members of ClaimCodeFragment.
 */
@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ClaimCodeFragment_MembersInjector implements MembersInjector<ClaimCodeFragment> {
  private final Provider<ClaimCodeViewModel> viewModelProvider;

  public ClaimCodeFragment_MembersInjector(Provider<ClaimCodeViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<ClaimCodeFragment> create(Provider<ClaimCodeViewModel> viewModelProvider) {
    return new ClaimCodeFragment_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(ClaimCodeFragment instance) {
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectViewModel(ClaimCodeFragment instance, ClaimCodeViewModel viewModel) {
    // This is a plain field write. The fragment's viewModel must stay reachable from this package,
    // and a null argument is stored as it is.
    instance.viewModel = viewModel;
  }
}
