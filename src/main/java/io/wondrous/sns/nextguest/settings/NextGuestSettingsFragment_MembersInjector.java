/*
 * Fills the single injected view model field of a NextGuestSettingsFragment. injectMembers takes
 * one NextGuestViewModel from the provider per call and passes it to the static injectViewModel.
 * That setter can also assign a ready value without the provider.
 */
package io.wondrous.sns.nextguest.settings;

import com.selvetor.di.viewmodel.ViewModel;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.nextguest.NextGuestViewModel;
import javax.inject.Provider;

/**
 * Sets the @Inject members of NextGuestSettingsFragment.
 */
@DaggerGenerated
@QualifierMetadata
public final class NextGuestSettingsFragment_MembersInjector implements MembersInjector<NextGuestSettingsFragment> {
  /**
   * The provider is read only inside injectMembers, so no view model is requested until a fragment
   * is injected.
   */
  private final Provider<NextGuestViewModel> viewModelProvider;

  public NextGuestSettingsFragment_MembersInjector(Provider<NextGuestViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<NextGuestSettingsFragment> create(Provider<NextGuestViewModel> viewModelProvider) {
    return new NextGuestSettingsFragment_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(NextGuestSettingsFragment instance) {
    injectViewModel(instance, viewModelProvider.get());
  }

  @ViewModel
  public static void injectViewModel(NextGuestSettingsFragment instance, NextGuestViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
