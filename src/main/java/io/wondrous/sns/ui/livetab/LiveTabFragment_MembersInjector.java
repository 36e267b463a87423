/*
 * Sets the view model field of a LiveTabFragment from a Dagger provider and asks the provider
 * again on each injectMembers call. The static injectViewModel setter lets a caller assign the
 * field directly without a provider.
 */
package io.wondrous.sns.ui.livetab;

import com.selvetor.di.viewmodel.ViewModel;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import javax.inject.Provider;

/**
 * Sets the @Inject members of LiveTabFragment.
 */
@DaggerGenerated
@QualifierMetadata
public final class LiveTabFragment_MembersInjector implements MembersInjector<LiveTabFragment> {
  private final Provider<LiveTabViewModel> viewModelProvider;

  public LiveTabFragment_MembersInjector(Provider<LiveTabViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<LiveTabFragment> create(Provider<LiveTabViewModel> viewModelProvider) {
    return new LiveTabFragment_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(LiveTabFragment instance) {
    // Only one field is filled, so there is no ordering to keep; the provider's scope decides
    // whether fragments share a view model.
    injectViewModel(instance, viewModelProvider.get());
  }

  @ViewModel
  public static void injectViewModel(LiveTabFragment instance, LiveTabViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
