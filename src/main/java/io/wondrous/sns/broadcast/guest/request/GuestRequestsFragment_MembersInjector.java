/*
 * Populates five fields of a GuestRequestsFragment: navigator, guest view model, mini profile
 * manager, image loader and app specifics. create or the constructor keeps one provider per field.
 * injectMembers draws a value from each provider in that order and passes it to the matching
 * static setter, and each setter can also be called alone to set one field. Unlike the navigation
 * fragment's injector, the navigator here is typed by the GuestNavigator interface, so any
 * implementation the binding supplies can be set.
 */
package io.wondrous.sns.broadcast.guest.request;

import com.selvetor.di.viewmodel.ViewModel;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.SnsAppSpecifics;
import io.wondrous.sns.SnsImageLoader;
import io.wondrous.sns.broadcast.guest.GuestViewModel;
import io.wondrous.sns.broadcast.guest.navigation.GuestNavigator;
import io.wondrous.sns.util.ConfigurableMiniProfileFragmentManager;
import javax.inject.Provider;

/**
 * Sets the @Inject members of GuestRequestsFragment.
 */
@DaggerGenerated
@QualifierMetadata
public final class GuestRequestsFragment_MembersInjector implements MembersInjector<GuestRequestsFragment> {
  /**
   * The concrete navigator type depends on how the GuestNavigator binding is set up, not on this
   * class.
   */
  private final Provider<GuestNavigator> navigatorProvider;

  private final Provider<GuestViewModel> viewModelProvider;

  private final Provider<ConfigurableMiniProfileFragmentManager> miniProfileManagerProvider;

  private final Provider<SnsImageLoader> imageLoaderProvider;

  private final Provider<SnsAppSpecifics> appSpecificsProvider;

  public GuestRequestsFragment_MembersInjector(Provider<GuestNavigator> navigatorProvider, Provider<GuestViewModel> viewModelProvider, Provider<ConfigurableMiniProfileFragmentManager> miniProfileManagerProvider, Provider<SnsImageLoader> imageLoaderProvider, Provider<SnsAppSpecifics> appSpecificsProvider) {
    this.navigatorProvider = navigatorProvider;
    this.viewModelProvider = viewModelProvider;
    this.miniProfileManagerProvider = miniProfileManagerProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appSpecificsProvider = appSpecificsProvider;
  }

  public static MembersInjector<GuestRequestsFragment> create(Provider<GuestNavigator> navigatorProvider, Provider<GuestViewModel> viewModelProvider, Provider<ConfigurableMiniProfileFragmentManager> miniProfileManagerProvider, Provider<SnsImageLoader> imageLoaderProvider, Provider<SnsAppSpecifics> appSpecificsProvider) {
    return new GuestRequestsFragment_MembersInjector(navigatorProvider, viewModelProvider, miniProfileManagerProvider, imageLoaderProvider, appSpecificsProvider);
  }

  @Override
  public void injectMembers(GuestRequestsFragment instance) {
    // Values are taken in field order; if one get() throws, the fields after it stay unset on the
    // fragment.
    injectNavigator(instance, navigatorProvider.get());
    injectViewModel(instance, viewModelProvider.get());
    injectMiniProfileManager(instance, miniProfileManagerProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectAppSpecifics(instance, appSpecificsProvider.get());
  }

  public static void injectNavigator(GuestRequestsFragment instance, GuestNavigator navigator) {
    instance.navigator = navigator;
  }

  /**
   * The same GuestViewModel type is also injected into MultiGuestAddGuestFragment; whether both
   * fragments receive one instance depends on the provider's scope.
   */
  @ViewModel
  public static void injectViewModel(GuestRequestsFragment instance, GuestViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectMiniProfileManager(GuestRequestsFragment instance, ConfigurableMiniProfileFragmentManager miniProfileManager) {
    instance.miniProfileManager = miniProfileManager;
  }

  public static void injectImageLoader(GuestRequestsFragment instance, SnsImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppSpecifics(GuestRequestsFragment instance, SnsAppSpecifics appSpecifics) {
    instance.appSpecifics = appSpecifics;
  }
}
