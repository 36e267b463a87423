/*
 * Sets a GuestMenuBottomSheetFragment's viewModel field from a stored provider of
 * GuestMenuViewModel. injectMembers asks that provider for one value per call and passes it to the
 * static injectViewModel, which can also be called alone to set the field without any provider.
 */
package io.wondrous.sns.broadcast.guest.menu;

import com.selvetor.di.viewmodel.ViewModel;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import javax.inject.Provider;

/**
 * Sets the @Inject members of GuestMenuBottomSheetFragment.
 */
@DaggerGenerated
@QualifierMetadata
public final class GuestMenuBottomSheetFragment_MembersInjector implements MembersInjector<GuestMenuBottomSheetFragment> {
  private final Provider<GuestMenuViewModel> viewModelProvider;

  public GuestMenuBottomSheetFragment_MembersInjector(Provider<GuestMenuViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<GuestMenuBottomSheetFragment> create(Provider<GuestMenuViewModel> viewModelProvider) {
    return new GuestMenuBottomSheetFragment_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(GuestMenuBottomSheetFragment instance) {
    // A fresh get() is made for each fragment injected; whether instances are shared depends on
    // the provider given to create.
    injectViewModel(instance, viewModelProvider.get());
  }

  @ViewModel
  public static void injectViewModel(GuestMenuBottomSheetFragment instance, GuestMenuViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
