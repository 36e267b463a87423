/*
 * Fills the single injected field of a ShoutoutSendDialogFragment, its ShoutoutsViewModel. It
 * calls the stored Provider once per injectMembers call and passes the value to a public static
 * setter, which callers may also use directly.
 */
package io.wondrous.sns.chat.shoutouts;

import com.selvetor.di.viewmodel.ViewModel;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import javax.inject.Provider;

/**
 * Sets the @Inject members of ShoutoutSendDialogFragment.
 */
@DaggerGenerated
@QualifierMetadata
public final class ShoutoutSendDialogFragment_MembersInjector implements MembersInjector<ShoutoutSendDialogFragment> {
  private final Provider<ShoutoutsViewModel> viewModelProvider;

  public ShoutoutSendDialogFragment_MembersInjector(Provider<ShoutoutsViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<ShoutoutSendDialogFragment> create(Provider<ShoutoutsViewModel> viewModelProvider) {
    return new ShoutoutSendDialogFragment_MembersInjector(viewModelProvider);
  }

  /**
   * The bound Provider decides whether each call gets a new or a shared view model; this class
   * keeps no instance of its own.
   */
  @Override
  public void injectMembers(ShoutoutSendDialogFragment instance) {
    injectViewModel(instance, viewModelProvider.get());
  }

  @ViewModel
  public static void injectViewModel(ShoutoutSendDialogFragment instance, ShoutoutsViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
