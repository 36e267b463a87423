/*
 * Fills three injectable fields of a SpotlightDetailsFragment: the image loader, the view model
 * and the mini profile manager. create wraps the three providers in an injector. injectMembers
 * asks each provider for a value and stores it in the fragment's package-visible field through the
 * matching static helper, in that order. Because the helpers are public and static, one field can
 * be set without building an injector.
 */
package io.wondrous.sns.spotlights;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.SnsImageLoader;
import io.wondrous.sns.util.ConfigurableMiniProfileFragmentManager;
import javax.inject.Provider;

/**
 * Sets the @Inject members of SpotlightDetailsFragment.
 */
@QualifierMetadata
@DaggerGenerated
public final class SpotlightDetailsFragment_MembersInjector implements MembersInjector<SpotlightDetailsFragment> {
  private final Provider<SnsImageLoader> imageLoaderProvider;

  private final Provider<SpotlightDetailsViewModel> viewModelProvider;

  private final Provider<ConfigurableMiniProfileFragmentManager> miniProfileManagerProvider;

  public SpotlightDetailsFragment_MembersInjector(Provider<SnsImageLoader> imageLoaderProvider, Provider<SpotlightDetailsViewModel> viewModelProvider, Provider<ConfigurableMiniProfileFragmentManager> miniProfileManagerProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
    this.viewModelProvider = viewModelProvider;
    this.miniProfileManagerProvider = miniProfileManagerProvider;
  }

  public static MembersInjector<SpotlightDetailsFragment> create(Provider<SnsImageLoader> imageLoaderProvider, Provider<SpotlightDetailsViewModel> viewModelProvider, Provider<ConfigurableMiniProfileFragmentManager> miniProfileManagerProvider) {
    return new SpotlightDetailsFragment_MembersInjector(imageLoaderProvider, viewModelProvider, miniProfileManagerProvider);
  }

  @Override
  public void injectMembers(SpotlightDetailsFragment instance) {
    // If a provider throws, injectMembers stops there: the fields set before it keep their new
    // values and the ones after it stay unset.
    injectImageLoader(instance, imageLoaderProvider.get());
    injectViewModel(instance, viewModelProvider.get());
    injectMiniProfileManager(instance, miniProfileManagerProvider.get());
  }

  public static void injectImageLoader(SpotlightDetailsFragment instance, SnsImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectViewModel(SpotlightDetailsFragment instance, SpotlightDetailsViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectMiniProfileManager(SpotlightDetailsFragment instance, ConfigurableMiniProfileFragmentManager miniProfileManager) {
    instance.miniProfileManager = miniProfileManager;
  }
}
