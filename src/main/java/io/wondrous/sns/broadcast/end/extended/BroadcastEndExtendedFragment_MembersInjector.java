/*
 * Copies five dependencies into a BroadcastEndExtendedFragment's fields: the constructor stores
 * one Provider per field, and injectMembers draws a value from each Provider and passes it to the
 * matching static setter. The static inject methods write straight to the fragment's fields, so
 * those fields must be visible to this package, and each setter can also be called alone to set a
 * single field. No state is shared between injections beyond the stored Providers.
 */
package io.wondrous.sns.broadcast.end.extended;

import com.selvetor.di.viewmodel.ViewModel;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.SnsImageLoader;
import io.wondrous.sns.broadcast.end.SuggestedViewModel;
import io.wondrous.sns.util.navigation.LiveBroadcastNavigator;
import io.wondrous.sns.util.navigation.NavigationController;
import javax.inject.Provider;

/**
 * Sets the @Inject members of BroadcastEndExtendedFragment.
 */
@DaggerGenerated
@QualifierMetadata
public final class BroadcastEndExtendedFragment_MembersInjector implements MembersInjector<BroadcastEndExtendedFragment> {
  private final Provider<NavigationController> navigatorProvider;

  private final Provider<LiveBroadcastNavigator> liveBroadcastNavigatorProvider;

  private final Provider<SnsImageLoader> snsImageLoaderProvider;

  private final Provider<BroadcastEndExtendedViewModel> viewModelProvider;

  private final Provider<SuggestedViewModel> suggestedViewModelProvider;

  /**
   * Stores the providers without calling them, so no dependency is built until injectMembers runs.
   */
  public BroadcastEndExtendedFragment_MembersInjector(Provider<NavigationController> navigatorProvider, Provider<LiveBroadcastNavigator> liveBroadcastNavigatorProvider, Provider<SnsImageLoader> snsImageLoaderProvider, Provider<BroadcastEndExtendedViewModel> viewModelProvider, Provider<SuggestedViewModel> suggestedViewModelProvider) {
    this.navigatorProvider = navigatorProvider;
    this.liveBroadcastNavigatorProvider = liveBroadcastNavigatorProvider;
    this.snsImageLoaderProvider = snsImageLoaderProvider;
    this.viewModelProvider = viewModelProvider;
    this.suggestedViewModelProvider = suggestedViewModelProvider;
  }

  /**
   * Same as the constructor; each call returns a new injector, not a shared instance.
   */
  public static MembersInjector<BroadcastEndExtendedFragment> create(Provider<NavigationController> navigatorProvider, Provider<LiveBroadcastNavigator> liveBroadcastNavigatorProvider, Provider<SnsImageLoader> snsImageLoaderProvider, Provider<BroadcastEndExtendedViewModel> viewModelProvider, Provider<SuggestedViewModel> suggestedViewModelProvider) {
    return new BroadcastEndExtendedFragment_MembersInjector(navigatorProvider, liveBroadcastNavigatorProvider, snsImageLoaderProvider, viewModelProvider, suggestedViewModelProvider);
  }

  @Override
  public void injectMembers(BroadcastEndExtendedFragment instance) {
    // Each Provider.get() runs once per injection, in this fixed order; if any get throws, the
    // fields set before it stay set and the later ones are left unchanged.
    injectNavigator(instance, navigatorProvider.get());
    injectLiveBroadcastNavigator(instance, liveBroadcastNavigatorProvider.get());
    injectSnsImageLoader(instance, snsImageLoaderProvider.get());
    injectViewModel(instance, viewModelProvider.get());
    injectSuggestedViewModel(instance, suggestedViewModelProvider.get());
  }

  /**
   * Plain assignment with no null check, so a null navigator is stored as given.
   */
  public static void injectNavigator(BroadcastEndExtendedFragment instance, NavigationController navigator) {
    instance.navigator = navigator;
  }

  public static void injectLiveBroadcastNavigator(BroadcastEndExtendedFragment instance, LiveBroadcastNavigator liveBroadcastNavigator) {
    instance.liveBroadcastNavigator = liveBroadcastNavigator;
  }

  public static void injectSnsImageLoader(BroadcastEndExtendedFragment instance, SnsImageLoader snsImageLoader) {
    instance.snsImageLoader = snsImageLoader;
  }

  @ViewModel
  public static void injectViewModel(BroadcastEndExtendedFragment instance, BroadcastEndExtendedViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  @ViewModel
  public static void injectSuggestedViewModel(BroadcastEndExtendedFragment instance, SuggestedViewModel suggestedViewModel) {
    instance.suggestedViewModel = suggestedViewModel;
  }
}
