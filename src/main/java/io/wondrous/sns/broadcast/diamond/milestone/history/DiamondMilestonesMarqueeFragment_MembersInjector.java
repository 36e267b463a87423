/*
 * Sets the five injectable fields of a DiamondMilestonesMarqueeFragment: a theme, an image loader,
 * the marquee view model, a navigation controller factory and a mini-profile manager. Providers
 * are stored at construction, either directly or through create. Each injectMembers call asks
 * every provider for one value and passes it to a static setter that assigns the fragment field.
 * The setters keep no state and do no checks, so each can also set one field on any instance.
 */
package io.wondrous.sns.broadcast.diamond.milestone.history;

import com.selvetor.di.viewmodel.ViewModel;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.SnsImageLoader;
import io.wondrous.sns.theme.SnsTheme;
import io.wondrous.sns.util.ConfigurableMiniProfileFragmentManager;
import io.wondrous.sns.util.navigation.NavigationController;
import javax.inject.Provider;

/**
 * Sets the @Inject members of DiamondMilestonesMarqueeFragment.
 */
@DaggerGenerated
@QualifierMetadata
public final class DiamondMilestonesMarqueeFragment_MembersInjector implements MembersInjector<DiamondMilestonesMarqueeFragment> {
  /**
   * Supplies the marquee fragment's SnsTheme; the module's ProvidesTheme factory is one source of
   * such a theme.
   */
  private final Provider<SnsTheme> injectedThemeProvider;

  private final Provider<SnsImageLoader> imageLoaderProvider;

  private final Provider<DiamondMilestonesMarqueeViewModel> viewModelProvider;

  /**
   * Supplies a NavigationController.Factory rather than a controller; the fragment field stores
   * that factory.
   */
  private final Provider<NavigationController.Factory> navFactoryProvider;

  private final Provider<ConfigurableMiniProfileFragmentManager> miniProfileViewManagerProvider;

  public DiamondMilestonesMarqueeFragment_MembersInjector(Provider<SnsTheme> injectedThemeProvider, Provider<SnsImageLoader> imageLoaderProvider, Provider<DiamondMilestonesMarqueeViewModel> viewModelProvider, Provider<NavigationController.Factory> navFactoryProvider, Provider<ConfigurableMiniProfileFragmentManager> miniProfileViewManagerProvider) {
    this.injectedThemeProvider = injectedThemeProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.viewModelProvider = viewModelProvider;
    this.navFactoryProvider = navFactoryProvider;
    this.miniProfileViewManagerProvider = miniProfileViewManagerProvider;
  }

  public static MembersInjector<DiamondMilestonesMarqueeFragment> create(Provider<SnsTheme> injectedThemeProvider, Provider<SnsImageLoader> imageLoaderProvider, Provider<DiamondMilestonesMarqueeViewModel> viewModelProvider, Provider<NavigationController.Factory> navFactoryProvider, Provider<ConfigurableMiniProfileFragmentManager> miniProfileViewManagerProvider) {
    return new DiamondMilestonesMarqueeFragment_MembersInjector(injectedThemeProvider, imageLoaderProvider, viewModelProvider, navFactoryProvider, miniProfileViewManagerProvider);
  }

  @Override
  public void injectMembers(DiamondMilestonesMarqueeFragment instance) {
    // Order here is theme, image loader, view model, navigation factory, mini-profile manager,
    // which differs from the history fragment's injector. Re-injecting calls every get again and
    // overwrites the fields.
    injectInjectedTheme(instance, injectedThemeProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectViewModel(instance, viewModelProvider.get());
    injectNavFactory(instance, navFactoryProvider.get());
    injectMiniProfileViewManager(instance, miniProfileViewManagerProvider.get());
  }

  public static void injectInjectedTheme(DiamondMilestonesMarqueeFragment instance, SnsTheme injectedTheme) {
    instance.injectedTheme = injectedTheme;
  }

  public static void injectImageLoader(DiamondMilestonesMarqueeFragment instance, SnsImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  /**
   * Only the view model setter carries the ViewModel annotation; it assigns whatever value it is
   * given, including null.
   */
  @ViewModel
  public static void injectViewModel(DiamondMilestonesMarqueeFragment instance, DiamondMilestonesMarqueeViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectNavFactory(DiamondMilestonesMarqueeFragment instance, NavigationController.Factory navFactory) {
    instance.navFactory = navFactory;
  }

  public static void injectMiniProfileViewManager(DiamondMilestonesMarqueeFragment instance, ConfigurableMiniProfileFragmentManager miniProfileViewManager) {
    instance.miniProfileViewManager = miniProfileViewManager;
  }
}
