/*
 * Fills three fields of a GuestNavigationFragment: app specifics, its view model and a
 * GuestNavigatorImpl. injectMembers reads each stored provider once, in that fixed order, and
 * hands each value to the matching static inject method. The static methods can also be called one
 * by one to set a single field, for example with a hand-built navigator.
 */
package io.wondrous.sns.broadcast.guest.navigation;

import com.selvetor.di.viewmodel.ViewModel;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.SnsAppSpecifics;
import javax.inject.Provider;

/**
 * Sets the @Inject members of GuestNavigationFragment.
 */
@DaggerGenerated
@QualifierMetadata
public final class GuestNavigationFragment_MembersInjector implements MembersInjector<GuestNavigationFragment> {
  private final Provider<SnsAppSpecifics> appSpecificsProvider;

  private final Provider<GuestNavigationViewModel> viewModelProvider;

  private final Provider<GuestNavigatorImpl> guestNavigatorProvider;

  public GuestNavigationFragment_MembersInjector(Provider<SnsAppSpecifics> appSpecificsProvider, Provider<GuestNavigationViewModel> viewModelProvider, Provider<GuestNavigatorImpl> guestNavigatorProvider) {
    this.appSpecificsProvider = appSpecificsProvider;
    this.viewModelProvider = viewModelProvider;
    this.guestNavigatorProvider = guestNavigatorProvider;
  }

  public static MembersInjector<GuestNavigationFragment> create(Provider<SnsAppSpecifics> appSpecificsProvider, Provider<GuestNavigationViewModel> viewModelProvider, Provider<GuestNavigatorImpl> guestNavigatorProvider) {
    return new GuestNavigationFragment_MembersInjector(appSpecificsProvider, viewModelProvider, guestNavigatorProvider);
  }

  @Override
  public void injectMembers(GuestNavigationFragment instance) {
    // Each provider is queried only here, so if one get() throws, injection stops and the later
    // fields stay unset.
    injectAppSpecifics(instance, appSpecificsProvider.get());
    injectViewModel(instance, viewModelProvider.get());
    injectGuestNavigator(instance, guestNavigatorProvider.get());
  }

  public static void injectAppSpecifics(GuestNavigationFragment instance, SnsAppSpecifics appSpecifics) {
    instance.appSpecifics = appSpecifics;
  }

  @ViewModel
  public static void injectViewModel(GuestNavigationFragment instance, GuestNavigationViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  /**
   * Takes the concrete GuestNavigatorImpl, not an interface, so only that class can be set through
   * this method.
   */
  public static void injectGuestNavigator(GuestNavigationFragment instance, GuestNavigatorImpl guestNavigator) {
    instance.guestNavigator = guestNavigator;
  }
}
