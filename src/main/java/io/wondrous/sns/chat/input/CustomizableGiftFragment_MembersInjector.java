/*
 * Fills three injected fields of a CustomizableGiftFragment: its view model, gifts repository and
 * image loader. The values come from Providers stored at construction. injectMembers calls each
 * Provider once, in that order, and passes the value to a public static setter that writes one
 * field. Callers may also use those setters on their own.
 */
package io.wondrous.sns.chat.input;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.SnsImageLoader;
import io.wondrous.sns.customizable.viewmodel.CustomizableGiftViewModel;
import io.wondrous.sns.data.GiftsRepository;
import javax.inject.Provider;

/**
 * Sets the @Inject members of CustomizableGiftFragment.
 */
@DaggerGenerated
@QualifierMetadata
public final class CustomizableGiftFragment_MembersInjector implements MembersInjector<CustomizableGiftFragment> {
  private final Provider<CustomizableGiftViewModel> viewModelProvider;

  private final Provider<GiftsRepository> giftsRepositoryProvider;

  private final Provider<SnsImageLoader> imageLoaderProvider;

  /**
   * Stores the Providers without calling them, so no dependency is resolved until injectMembers
   * runs.
   */
  public CustomizableGiftFragment_MembersInjector(Provider<CustomizableGiftViewModel> viewModelProvider, Provider<GiftsRepository> giftsRepositoryProvider, Provider<SnsImageLoader> imageLoaderProvider) {
    this.viewModelProvider = viewModelProvider;
    this.giftsRepositoryProvider = giftsRepositoryProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static MembersInjector<CustomizableGiftFragment> create(Provider<CustomizableGiftViewModel> viewModelProvider, Provider<GiftsRepository> giftsRepositoryProvider, Provider<SnsImageLoader> imageLoaderProvider) {
    return new CustomizableGiftFragment_MembersInjector(viewModelProvider, giftsRepositoryProvider, imageLoaderProvider);
  }

  /**
   * The three steps run one after another with no rollback. A failing Provider leaves the fields
   * after it unassigned.
   */
  @Override
  public void injectMembers(CustomizableGiftFragment instance) {
    injectViewModel(instance, viewModelProvider.get());
    injectGiftsRepository(instance, giftsRepositoryProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  /**
   * Unlike the view-model setters in the chat input and shoutouts injectors, this one carries no
   * ViewModel annotation.
   */
  public static void injectViewModel(CustomizableGiftFragment instance, CustomizableGiftViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectGiftsRepository(CustomizableGiftFragment instance, GiftsRepository giftsRepository) {
    instance.giftsRepository = giftsRepository;
  }

  public static void injectImageLoader(CustomizableGiftFragment instance, SnsImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
