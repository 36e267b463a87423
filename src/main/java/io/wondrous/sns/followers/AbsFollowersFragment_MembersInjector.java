/*
 * Assigns the seven injected fields of an AbsFollowersFragment: navigation factory, view model
 * factory, image loader, app specifics, mini profile manager, start broadcast view model and
 * theme. The constructor and create() store one javax.inject.Provider per field; injectMembers
 * then calls get() on each provider in that fixed order and passes the result to a matching public
 * static setter. The setters assign the field directly and can also be used alone with values the
 * caller already holds.
 */
package io.wondrous.sns.followers;

import androidx.lifecycle.ViewModelProvider;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.SnsAppSpecifics;
import io.wondrous.sns.SnsImageLoader;
import io.wondrous.sns.broadcast.StartBroadcastViewModel;
import io.wondrous.sns.theme.SnsTheme;
import io.wondrous.sns.util.ConfigurableMiniProfileFragmentManager;
import io.wondrous.sns.util.navigation.NavigationController;
import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class AbsFollowersFragment_MembersInjector implements MembersInjector<AbsFollowersFragment> {
  private final Provider<NavigationController.Factory> navFactoryProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<SnsImageLoader> imageLoaderProvider;

  private final Provider<SnsAppSpecifics> appSpecificsProvider;

  private final Provider<ConfigurableMiniProfileFragmentManager> miniProfileViewManagerProvider;

  private final Provider<StartBroadcastViewModel> startBroadcastViewModelProvider;

  private final Provider<SnsTheme> injectedThemeProvider;

  /**
   * Keeps providers rather than values, so nothing is resolved until injectMembers runs; the
   * parameter order here and in create() must stay aligned with the field each provider feeds.
   */
  public AbsFollowersFragment_MembersInjector(Provider<NavigationController.Factory> navFactoryProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<SnsImageLoader> imageLoaderProvider, Provider<SnsAppSpecifics> appSpecificsProvider, Provider<ConfigurableMiniProfileFragmentManager> miniProfileViewManagerProvider, Provider<StartBroadcastViewModel> startBroadcastViewModelProvider, Provider<SnsTheme> injectedThemeProvider) {
    this.navFactoryProvider = navFactoryProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appSpecificsProvider = appSpecificsProvider;
    this.miniProfileViewManagerProvider = miniProfileViewManagerProvider;
    this.startBroadcastViewModelProvider = startBroadcastViewModelProvider;
    this.injectedThemeProvider = injectedThemeProvider;
  }

  /**
   * Static entry point equivalent to the constructor, returning the injector typed as
   * MembersInjector<AbsFollowersFragment>.
   */
  public static MembersInjector<AbsFollowersFragment> create(Provider<NavigationController.Factory> navFactoryProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<SnsImageLoader> imageLoaderProvider, Provider<SnsAppSpecifics> appSpecificsProvider, Provider<ConfigurableMiniProfileFragmentManager> miniProfileViewManagerProvider, Provider<StartBroadcastViewModel> startBroadcastViewModelProvider, Provider<SnsTheme> injectedThemeProvider) {
    return new AbsFollowersFragment_MembersInjector(navFactoryProvider, viewModelFactoryProvider, imageLoaderProvider, appSpecificsProvider, miniProfileViewManagerProvider, startBroadcastViewModelProvider, injectedThemeProvider);
  }

  @Override
  public void injectMembers(AbsFollowersFragment instance) {
    // Each line resolves its provider and then writes the field, so a provider that throws leaves
    // earlier fields set and later ones untouched; e.g. if imageLoaderProvider fails, navFactory
    // and viewModelFactory are already assigned.
    injectNavFactory(instance, navFactoryProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectAppSpecifics(instance, appSpecificsProvider.get());
    injectMiniProfileViewManager(instance, miniProfileViewManagerProvider.get());
    injectStartBroadcastViewModel(instance, startBroadcastViewModelProvider.get());
    // The theme comes last; once this call returns, all seven fields hold the values just
    // obtained.
    injectInjectedTheme(instance, injectedThemeProvider.get());
  }

  public static void injectNavFactory(AbsFollowersFragment instance, NavigationController.Factory navFactory) {
    // Plain field assignment with no null check, so a null navFactory is stored as is; the field
    // cannot be private since this class writes it.
    instance.navFactory = navFactory;
  }

  public static void injectViewModelFactory(AbsFollowersFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectImageLoader(AbsFollowersFragment instance, SnsImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppSpecifics(AbsFollowersFragment instance, SnsAppSpecifics appSpecifics) {
    instance.appSpecifics = appSpecifics;
  }

  public static void injectMiniProfileViewManager(AbsFollowersFragment instance, ConfigurableMiniProfileFragmentManager miniProfileViewManager) {
    instance.miniProfileViewManager = miniProfileViewManager;
  }

  public static void injectStartBroadcastViewModel(AbsFollowersFragment instance, StartBroadcastViewModel startBroadcastViewModel) {
    instance.startBroadcastViewModel = startBroadcastViewModel;
  }

  public static void injectInjectedTheme(AbsFollowersFragment instance, SnsTheme injectedTheme) {
    instance.injectedTheme = injectedTheme;
  }
}
