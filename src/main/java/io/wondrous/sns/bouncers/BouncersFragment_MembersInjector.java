/*
 * Fills the injected fields of an already constructed BouncersFragment by taking one value from
 * each of seven providers and writing it straight into the fragment. The providers are captured
 * once at construction, and every injectMembers call asks each of them again, so injecting the
 * same fragment twice may hand it new objects. Each static inject method sets one field and can be
 * called on its own. Because they assign directly, those fragment fields must be reachable from
 * this package.
 */
package io.wondrous.sns.bouncers;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.SnsAppSpecifics;
import io.wondrous.sns.SnsImageLoader;
import io.wondrous.sns.theme.SnsTheme;
import io.wondrous.sns.util.ConfigurableMiniProfileFragmentManager;
import io.wondrous.sns.util.navigation.NavigationController;
import javax.inject.Provider;

/**
 * Sets the @Inject members of BouncersFragment.
 */
@DaggerGenerated
@QualifierMetadata
public final class BouncersFragment_MembersInjector implements MembersInjector<BouncersFragment> {
  /**
   * These fields use javax.inject.Provider, while the generated factories in this package hold
   * dagger.internal.Provider fields.
   */
  private final Provider<SnsTheme> snsThemeProvider;

  private final Provider<String> searchHintStringProvider;

  private final Provider<SnsImageLoader> imageLoaderProvider;

  private final Provider<NavigationController.Factory> navFactoryProvider;

  private final Provider<ConfigurableMiniProfileFragmentManager> miniProfileViewManagerProvider;

  private final Provider<SnsAppSpecifics> appSpecificsProvider;

  private final Provider<BouncersViewModel> viewModelProvider;

  public BouncersFragment_MembersInjector(Provider<SnsTheme> snsThemeProvider, Provider<String> searchHintStringProvider, Provider<SnsImageLoader> imageLoaderProvider, Provider<NavigationController.Factory> navFactoryProvider, Provider<ConfigurableMiniProfileFragmentManager> miniProfileViewManagerProvider, Provider<SnsAppSpecifics> appSpecificsProvider, Provider<BouncersViewModel> viewModelProvider) {
    this.snsThemeProvider = snsThemeProvider;
    this.searchHintStringProvider = searchHintStringProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.navFactoryProvider = navFactoryProvider;
    this.miniProfileViewManagerProvider = miniProfileViewManagerProvider;
    this.appSpecificsProvider = appSpecificsProvider;
    this.viewModelProvider = viewModelProvider;
  }

  /**
   * Does the same as the constructor. Each parameter has a distinct generic type, so passing the
   * providers in the wrong order fails to compile.
   */
  public static MembersInjector<BouncersFragment> create(Provider<SnsTheme> snsThemeProvider, Provider<String> searchHintStringProvider, Provider<SnsImageLoader> imageLoaderProvider, Provider<NavigationController.Factory> navFactoryProvider, Provider<ConfigurableMiniProfileFragmentManager> miniProfileViewManagerProvider, Provider<SnsAppSpecifics> appSpecificsProvider, Provider<BouncersViewModel> viewModelProvider) {
    return new BouncersFragment_MembersInjector(snsThemeProvider, searchHintStringProvider, imageLoaderProvider, navFactoryProvider, miniProfileViewManagerProvider, appSpecificsProvider, viewModelProvider);
  }

  @Override
  public void injectMembers(BouncersFragment instance) {
    // Fields are set in declaration order and the view model is fetched last. If obtaining a later
    // value throws, the fields already set stay assigned and the remaining ones keep whatever they
    // held before.
    injectSnsTheme(instance, snsThemeProvider.get());
    injectSearchHintString(instance, searchHintStringProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectNavFactory(instance, navFactoryProvider.get());
    injectMiniProfileViewManager(instance, miniProfileViewManagerProvider.get());
    injectAppSpecifics(instance, appSpecificsProvider.get());
    injectViewModel(instance, viewModelProvider.get());
  }

  /**
   * Assigns without any null check, so a null from the provider leaves the fragment field null.
   */
  public static void injectSnsTheme(BouncersFragment instance, SnsTheme snsTheme) {
    instance.snsTheme = snsTheme;
  }

  public static void injectSearchHintString(BouncersFragment instance, String searchHintString) {
    instance.searchHintString = searchHintString;
  }

  public static void injectImageLoader(BouncersFragment instance, SnsImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectNavFactory(BouncersFragment instance, NavigationController.Factory navFactory) {
    instance.navFactory = navFactory;
  }

  public static void injectMiniProfileViewManager(BouncersFragment instance, ConfigurableMiniProfileFragmentManager miniProfileViewManager) {
    // The field is named for a view manager, but the value written here is the
    // ConfigurableMiniProfileFragmentManager supplied by miniProfileViewManagerProvider.
    instance.miniProfileViewManager = miniProfileViewManager;
  }

  public static void injectAppSpecifics(BouncersFragment instance, SnsAppSpecifics appSpecifics) {
    instance.appSpecifics = appSpecifics;
  }

  public static void injectViewModel(BouncersFragment instance, BouncersViewModel viewModel) {
    // Called last by injectMembers, so the view model is obtained only after the six other
    // providers have been queried successfully.
    instance.viewModel = viewModel;
  }
}
