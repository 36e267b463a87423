/*
 * Injects seven dependencies, among them two view models and a NavigationController.Factory, into
 * a BroadcastEndViewerFragment. Each dependency is held as a Provider set at construction;
 * injectMembers calls every Provider once, in a fixed order, and passes the value to a public
 * static setter that assigns the fragment's field directly. Unlike the extended fragment, which
 * receives a NavigationController itself, this fragment receives a factory for one.
 */
package io.wondrous.sns.broadcast.end.viewer;

import com.selvetor.di.viewmodel.ViewModel;
import com.selvetor.sns.features.SnsFeatures;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.SnsAppSpecifics;
import io.wondrous.sns.SnsImageLoader;
import io.wondrous.sns.broadcast.end.SuggestedViewModel;
import io.wondrous.sns.util.navigation.LiveBroadcastNavigator;
import io.wondrous.sns.util.navigation.NavigationController;
import javax.inject.Provider;

/**
 * Sets the @Inject members of BroadcastEndViewerFragment.
 */
@DaggerGenerated
@QualifierMetadata
public final class BroadcastEndViewerFragment_MembersInjector implements MembersInjector<BroadcastEndViewerFragment> {
  private final Provider<SnsAppSpecifics> appSpecificMethodsProvider;

  private final Provider<SnsFeatures> featuresProvider;

  private final Provider<LiveBroadcastNavigator> liveBroadcastNavigatorProvider;

  private final Provider<BroadcastEndViewerViewModel> viewModelProvider;

  private final Provider<SuggestedViewModel> suggestedViewModelProvider;

  private final Provider<SnsImageLoader> imageLoaderProvider;

  private final Provider<NavigationController.Factory> navFactoryProvider;

  /**
   * Stores each provider as given; the seven get calls are deferred to injectMembers, so building
   * the injector creates no dependencies.
   */
  public BroadcastEndViewerFragment_MembersInjector(Provider<SnsAppSpecifics> appSpecificMethodsProvider, Provider<SnsFeatures> featuresProvider, Provider<LiveBroadcastNavigator> liveBroadcastNavigatorProvider, Provider<BroadcastEndViewerViewModel> viewModelProvider, Provider<SuggestedViewModel> suggestedViewModelProvider, Provider<SnsImageLoader> imageLoaderProvider, Provider<NavigationController.Factory> navFactoryProvider) {
    this.appSpecificMethodsProvider = appSpecificMethodsProvider;
    this.featuresProvider = featuresProvider;
    this.liveBroadcastNavigatorProvider = liveBroadcastNavigatorProvider;
    this.viewModelProvider = viewModelProvider;
    this.suggestedViewModelProvider = suggestedViewModelProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.navFactoryProvider = navFactoryProvider;
  }

  /**
   * Returns a fresh injector on each call; it is the same as calling the constructor.
   */
  public static MembersInjector<BroadcastEndViewerFragment> create(Provider<SnsAppSpecifics> appSpecificMethodsProvider, Provider<SnsFeatures> featuresProvider, Provider<LiveBroadcastNavigator> liveBroadcastNavigatorProvider, Provider<BroadcastEndViewerViewModel> viewModelProvider, Provider<SuggestedViewModel> suggestedViewModelProvider, Provider<SnsImageLoader> imageLoaderProvider, Provider<NavigationController.Factory> navFactoryProvider) {
    return new BroadcastEndViewerFragment_MembersInjector(appSpecificMethodsProvider, featuresProvider, liveBroadcastNavigatorProvider, viewModelProvider, suggestedViewModelProvider, imageLoaderProvider, navFactoryProvider);
  }

  @Override
  public void injectMembers(BroadcastEndViewerFragment instance) {
    // Each get runs once per injection, in this order; a throwing provider leaves earlier fields
    // assigned and later ones untouched. If a provider is unscoped, each injected fragment
    // receives its own object.
    injectAppSpecificMethods(instance, appSpecificMethodsProvider.get());
    injectFeatures(instance, featuresProvider.get());
    injectLiveBroadcastNavigator(instance, liveBroadcastNavigatorProvider.get());
    // Both view models come from plain Providers here, so this injector does not go through
    // ViewModelProvider; whatever the provider returns is assigned as is.
    injectViewModel(instance, viewModelProvider.get());
    injectSuggestedViewModel(instance, suggestedViewModelProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectNavFactory(instance, navFactoryProvider.get());
  }

  /**
   * Plain field assignment with no null check; null is stored as given.
   */
  public static void injectAppSpecificMethods(BroadcastEndViewerFragment instance, SnsAppSpecifics appSpecificMethods) {
    instance.appSpecificMethods = appSpecificMethods;
  }

  public static void injectFeatures(BroadcastEndViewerFragment instance, SnsFeatures features) {
    instance.features = features;
  }

  public static void injectLiveBroadcastNavigator(BroadcastEndViewerFragment instance, LiveBroadcastNavigator liveBroadcastNavigator) {
    instance.liveBroadcastNavigator = liveBroadcastNavigator;
  }

  @ViewModel
  public static void injectViewModel(BroadcastEndViewerFragment instance, BroadcastEndViewerViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  @ViewModel
  public static void injectSuggestedViewModel(BroadcastEndViewerFragment instance, SuggestedViewModel suggestedViewModel) {
    instance.suggestedViewModel = suggestedViewModel;
  }

  public static void injectImageLoader(BroadcastEndViewerFragment instance, SnsImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  /**
   * Stores the factory itself; no NavigationController is created here.
   */
  public static void injectNavFactory(BroadcastEndViewerFragment instance, NavigationController.Factory navFactory) {
    instance.navFactory = navFactory;
  }
}
