/*
 * Dagger members injector that sets the view model field of a ContestResultsFragment from a
 * provider. injectMembers fetches the value and passes it to the static setter, which callers can
 * also use directly.
 */
package io.wondrous.sns.broadcast.contest.results;

import com.selvetor.di.viewmodel.ViewModel;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import javax.inject.Provider;

/**
 * Sets the @Inject members of ContestResultsFragment.
 */
@DaggerGenerated
@QualifierMetadata
public final class ContestResultsFragment_MembersInjector implements MembersInjector<ContestResultsFragment> {
  private final Provider<ContestResultsViewModel> viewModelProvider;

  public ContestResultsFragment_MembersInjector(Provider<ContestResultsViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<ContestResultsFragment> create(Provider<ContestResultsViewModel> viewModelProvider) {
    return new ContestResultsFragment_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(ContestResultsFragment instance) {
    // The provider is called once per injected fragment; whether fragments share a view model
    // depends on that provider.
    injectViewModel(instance, viewModelProvider.get());
  }

  @ViewModel
  public static void injectViewModel(ContestResultsFragment instance, ContestResultsViewModel viewModel) {
    // This is a direct field write, so the fragment's viewModel field cannot be private.
    instance.viewModel = viewModel;
  }
}
