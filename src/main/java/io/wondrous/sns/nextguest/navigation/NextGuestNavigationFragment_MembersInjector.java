/*
 * Fills three injected fields of a NextGuestNavigationFragment: the navigator, the navigation view
 * model and the shared next guest view model. injectMembers draws one value from each provider and
 * hands it to a static setter. Those setters can also be called alone with values already in hand.
 * Every field is assigned directly, so the fragment must keep them visible to this package.
 */
package io.wondrous.sns.nextguest.navigation;

import com.selvetor.di.viewmodel.ViewModel;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.nextguest.NextGuestViewModel;
import javax.inject.Provider;

/**
 * Sets the @Inject members of NextGuestNavigationFragment.
 */
@DaggerGenerated
@QualifierMetadata
public final class NextGuestNavigationFragment_MembersInjector implements MembersInjector<NextGuestNavigationFragment> {
  /**
   * The providers are only stored here and are asked for values on each injectMembers call.
   * Whether repeated injections get the same objects depends on each provider.
   */
  private final Provider<NextGuestNavigator> nextGuestNavigatorProvider;

  private final Provider<NextGuestNavigationViewModel> navViewModelProvider;

  private final Provider<NextGuestViewModel> viewModelProvider;

  public NextGuestNavigationFragment_MembersInjector(Provider<NextGuestNavigator> nextGuestNavigatorProvider, Provider<NextGuestNavigationViewModel> navViewModelProvider, Provider<NextGuestViewModel> viewModelProvider) {
    this.nextGuestNavigatorProvider = nextGuestNavigatorProvider;
    this.navViewModelProvider = navViewModelProvider;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<NextGuestNavigationFragment> create(Provider<NextGuestNavigator> nextGuestNavigatorProvider, Provider<NextGuestNavigationViewModel> navViewModelProvider, Provider<NextGuestViewModel> viewModelProvider) {
    return new NextGuestNavigationFragment_MembersInjector(nextGuestNavigatorProvider, navViewModelProvider, viewModelProvider);
  }

  @Override
  public void injectMembers(NextGuestNavigationFragment instance) {
    // Fields are set in order: navigator, navigation view model, then view model. If a provider
    // throws, the fields after it stay unset.
    injectNextGuestNavigator(instance, nextGuestNavigatorProvider.get());
    injectNavViewModel(instance, navViewModelProvider.get());
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectNextGuestNavigator(NextGuestNavigationFragment instance, NextGuestNavigator nextGuestNavigator) {
    instance.nextGuestNavigator = nextGuestNavigator;
  }

  @ViewModel
  public static void injectNavViewModel(NextGuestNavigationFragment instance, NextGuestNavigationViewModel navViewModel) {
    instance.navViewModel = navViewModel;
  }

  @ViewModel
  public static void injectViewModel(NextGuestNavigationFragment instance, NextGuestViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
