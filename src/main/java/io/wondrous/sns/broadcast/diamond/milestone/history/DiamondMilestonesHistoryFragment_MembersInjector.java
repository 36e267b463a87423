/*
 * Sets the five injectable fields of a DiamondMilestonesHistoryFragment: a theme, the history view
 * model, an image loader, a mini-profile manager and a navigation controller factory. The
 * constructor, or create, stores one provider per field. Each injectMembers call pulls one value
 * from every provider and hands it to a static setter that assigns the matching fragment field.
 * The setters hold no state and do no checks, so each one can also set a single field on any
 * instance.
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
 * Sets the @Inject members of DiamondMilestonesHistoryFragment.
 */
@DaggerGenerated
@QualifierMetadata
public final class DiamondMilestonesHistoryFragment_MembersInjector implements MembersInjector<DiamondMilestonesHistoryFragment> {
  /**
   * Supplies the fragment's SnsTheme; the module's ProvidesTheme factory is one source of such a
   * theme, built from the history theme attributes.
   */
  private final Provider<SnsTheme> injectedThemeProvider;

  private final Provider<DiamondMilestonesHistoryViewModel> viewModelProvider;

  private final Provider<SnsImageLoader> imageLoaderProvider;

  private final Provider<ConfigurableMiniProfileFragmentManager> miniProfileViewManagerProvider;

  /**
   * Supplies a NavigationController.Factory rather than a controller, and the fragment field
   * receives that factory itself.
   */
  private final Provider<NavigationController.Factory> navFactoryProvider;

  public DiamondMilestonesHistoryFragment_MembersInjector(Provider<SnsTheme> injectedThemeProvider, Provider<DiamondMilestonesHistoryViewModel> viewModelProvider, Provider<SnsImageLoader> imageLoaderProvider, Provider<ConfigurableMiniProfileFragmentManager> miniProfileViewManagerProvider, Provider<NavigationController.Factory> navFactoryProvider) {
    this.injectedThemeProvider = injectedThemeProvider;
    this.viewModelProvider = viewModelProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.miniProfileViewManagerProvider = miniProfileViewManagerProvider;
    this.navFactoryProvider = navFactoryProvider;
  }

  public static MembersInjector<DiamondMilestonesHistoryFragment> create(Provider<SnsTheme> injectedThemeProvider, Provider<DiamondMilestonesHistoryViewModel> viewModelProvider, Provider<SnsImageLoader> imageLoaderProvider, Provider<ConfigurableMiniProfileFragmentManager> miniProfileViewManagerProvider, Provider<NavigationController.Factory> navFactoryProvider) {
    return new DiamondMilestonesHistoryFragment_MembersInjector(injectedThemeProvider, viewModelProvider, imageLoaderProvider, miniProfileViewManagerProvider, navFactoryProvider);
  }

  @Override
  public void injectMembers(DiamondMilestonesHistoryFragment instance) {
    // Order is theme, view model, image loader, mini-profile manager, navigation factory.
    // Injecting the same fragment twice calls every get again and overwrites all five fields.
    injectInjectedTheme(instance, injectedThemeProvider.get());
    injectViewModel(instance, viewModelProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectMiniProfileViewManager(instance, miniProfileViewManagerProvider.get());
    injectNavFactory(instance, navFactoryProvider.get());
  }

  public static void injectInjectedTheme(DiamondMilestonesHistoryFragment instance, SnsTheme injectedTheme) {
    instance.injectedTheme = injectedTheme;
  }

  /**
   * Only the view model setter carries the ViewModel annotation; like the others it assigns
   * without a null check.
   */
  @ViewModel
  public static void injectViewModel(DiamondMilestonesHistoryFragment instance, DiamondMilestonesHistoryViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectImageLoader(DiamondMilestonesHistoryFragment instance, SnsImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectMiniProfileViewManager(DiamondMilestonesHistoryFragment instance, ConfigurableMiniProfileFragmentManager miniProfileViewManager) {
    instance.miniProfileViewManager = miniProfileViewManager;
  }

  public static void injectNavFactory(DiamondMilestonesHistoryFragment instance, NavigationController.Factory navFactory) {
    instance.navFactory = navFactory;
  }
}
