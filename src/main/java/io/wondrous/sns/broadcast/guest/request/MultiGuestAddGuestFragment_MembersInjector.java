/*
 * Populates a MultiGuestAddGuestFragment with an image loader, a GuestViewModel and a mini profile
 * manager. Each of the three providers passed to create or the constructor is read once per
 * injectMembers call, in that order, and its value goes to the matching static setter. The setters
 * can also be used on their own, for example to give the fragment a specific view model without
 * any provider.
 */
package io.wondrous.sns.broadcast.guest.request;

import com.selvetor.di.viewmodel.ViewModel;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.SnsImageLoader;
import io.wondrous.sns.broadcast.guest.GuestViewModel;
import io.wondrous.sns.util.ConfigurableMiniProfileFragmentManager;
import javax.inject.Provider;

/**
 * Sets the @Inject members of MultiGuestAddGuestFragment.
 */
@DaggerGenerated
@QualifierMetadata
public final class MultiGuestAddGuestFragment_MembersInjector implements MembersInjector<MultiGuestAddGuestFragment> {
  private final Provider<SnsImageLoader> imageLoaderProvider;

  private final Provider<GuestViewModel> viewModelProvider;

  private final Provider<ConfigurableMiniProfileFragmentManager> miniProfileManagerProvider;

  public MultiGuestAddGuestFragment_MembersInjector(Provider<SnsImageLoader> imageLoaderProvider, Provider<GuestViewModel> viewModelProvider, Provider<ConfigurableMiniProfileFragmentManager> miniProfileManagerProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
    this.viewModelProvider = viewModelProvider;
    this.miniProfileManagerProvider = miniProfileManagerProvider;
  }

  public static MembersInjector<MultiGuestAddGuestFragment> create(Provider<SnsImageLoader> imageLoaderProvider, Provider<GuestViewModel> viewModelProvider, Provider<ConfigurableMiniProfileFragmentManager> miniProfileManagerProvider) {
    return new MultiGuestAddGuestFragment_MembersInjector(imageLoaderProvider, viewModelProvider, miniProfileManagerProvider);
  }

  @Override
  public void injectMembers(MultiGuestAddGuestFragment instance) {
    // If a provider's get() throws, injection stops there and the fields after it keep their
    // previous values.
    injectImageLoader(instance, imageLoaderProvider.get());
    injectViewModel(instance, viewModelProvider.get());
    injectMiniProfileManager(instance, miniProfileManagerProvider.get());
  }

  public static void injectImageLoader(MultiGuestAddGuestFragment instance, SnsImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  /**
   * Shares the GuestViewModel type with GuestRequestsFragment; whether both receive one instance
   * depends on the provider passed in.
   */
  @ViewModel
  public static void injectViewModel(MultiGuestAddGuestFragment instance, GuestViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectMiniProfileManager(MultiGuestAddGuestFragment instance, ConfigurableMiniProfileFragmentManager miniProfileManager) {
    instance.miniProfileManager = miniProfileManager;
  }
}
