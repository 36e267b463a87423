/*
 * Dagger members injector that sets the image loader and view model of
 * ViewerLevelUpServiceFragment from two providers. create wraps the providers, and injectMembers
 * takes one value from each and passes it to the matching static setter. The image loader is
 * assigned first, then the view model.
 */
package io.wondrous.sns.overlays.viewer;

import com.selvetor.di.viewmodel.ViewModel;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.SnsImageLoader;
import javax.inject.Provider;

/**
 * Sets the @Inject members of ViewerLevelUpServiceFragment.
 */
@DaggerGenerated
@QualifierMetadata
public final class ViewerLevelUpServiceFragment_MembersInjector implements MembersInjector<ViewerLevelUpServiceFragment> {
  private final Provider<SnsImageLoader> imageLoaderProvider;

  private final Provider<ViewerLevelUpServiceViewModel> viewModelProvider;

  public ViewerLevelUpServiceFragment_MembersInjector(Provider<SnsImageLoader> imageLoaderProvider, Provider<ViewerLevelUpServiceViewModel> viewModelProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<ViewerLevelUpServiceFragment> create(Provider<SnsImageLoader> imageLoaderProvider, Provider<ViewerLevelUpServiceViewModel> viewModelProvider) {
    return new ViewerLevelUpServiceFragment_MembersInjector(imageLoaderProvider, viewModelProvider);
  }

  @Override
  public void injectMembers(ViewerLevelUpServiceFragment instance) {
    // If the image-loader provider throws, the view-model field is never reached and stays
    // unassigned.
    injectImageLoader(instance, imageLoaderProvider.get());
    injectViewModel(instance, viewModelProvider.get());
  }

  /**
   * The static setters are public so generated component code can assign an already resolved value
   * directly, without the stored providers.
   */
  public static void injectImageLoader(ViewerLevelUpServiceFragment instance, SnsImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  @ViewModel
  public static void injectViewModel(ViewerLevelUpServiceFragment instance, ViewerLevelUpServiceViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
