/*
 * Assigns a GenericLivePreviewFragment's two fields either from stored providers through
 * injectMembers or directly through the two static helpers. The live preview component takes the
 * static route, handing in values it has resolved itself, so these providers are read only when an
 * injector made by create() is used.
 */
package io.wondrous.sns.livepreview.generic;

import io.wondrous.sns.SnsImageLoader;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

/**
 * Sets the preview fragment's view model and image loader.
 */
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GenericLivePreviewFragment_MembersInjector
    implements MembersInjector<GenericLivePreviewFragment> {
  // Read once per injectMembers call, so each injected fragment gets whatever the providers return
  // at that time.
  private final Provider<GenericLivePreviewViewModel> previewViewModelProvider;

  private final Provider<SnsImageLoader> imageLoaderProvider;

  public GenericLivePreviewFragment_MembersInjector(
      Provider<GenericLivePreviewViewModel> previewViewModelProvider,
      Provider<SnsImageLoader> imageLoaderProvider) {
    this.previewViewModelProvider = previewViewModelProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static MembersInjector<GenericLivePreviewFragment> create(
      Provider<GenericLivePreviewViewModel> previewViewModelProvider,
      Provider<SnsImageLoader> imageLoaderProvider) {
    return new GenericLivePreviewFragment_MembersInjector(previewViewModelProvider, imageLoaderProvider);
  }

  @Override
  public void injectMembers(GenericLivePreviewFragment instance) {
    // The view model is resolved and set before the image loader, so a failing image loader
    // provider leaves the view model already assigned.
    injectPreviewViewModel(instance, previewViewModelProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  public static void injectPreviewViewModel(GenericLivePreviewFragment instance,
      GenericLivePreviewViewModel previewViewModel) {
    instance.previewViewModel = previewViewModel;
  }

  public static void injectImageLoader(GenericLivePreviewFragment instance,
      SnsImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
