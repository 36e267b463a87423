/*
 * Fills the injectable fields of a TagsSelectionFragment: its view model, image loader and maximum
 * number of selectable tags. Three providers are captured at construction. Each injectMembers call
 * reads every provider once and hands the values to the static setters.
 */
package sns.tags.selection;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.SnsImageLoader;
import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class TagsSelectionFragment_MembersInjector implements MembersInjector<TagsSelectionFragment> {
  /**
   * Providers are kept rather than values, so each injection gets whatever the provider supplies
   * at that moment.
   */
  private final Provider<TagsSelectionViewModel> viewModelProvider;

  private final Provider<SnsImageLoader> imageLoaderProvider;

  private final Provider<Integer> maxTagsToSelectProvider;

  public TagsSelectionFragment_MembersInjector(Provider<TagsSelectionViewModel> viewModelProvider, Provider<SnsImageLoader> imageLoaderProvider, Provider<Integer> maxTagsToSelectProvider) {
    this.viewModelProvider = viewModelProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.maxTagsToSelectProvider = maxTagsToSelectProvider;
  }

  /**
   * Static entry point equivalent to the constructor, taking the providers in the same order.
   */
  public static MembersInjector<TagsSelectionFragment> create(Provider<TagsSelectionViewModel> viewModelProvider, Provider<SnsImageLoader> imageLoaderProvider, Provider<Integer> maxTagsToSelectProvider) {
    return new TagsSelectionFragment_MembersInjector(viewModelProvider, imageLoaderProvider, maxTagsToSelectProvider);
  }

  @Override
  public void injectMembers(TagsSelectionFragment instance) {
    injectViewModel(instance, viewModelProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectMaxTagsToSelect(instance, maxTagsToSelectProvider.get());
  }

  /**
   * Each static setter writes the fragment field directly, so that field must be visible from this
   * package. The setters can also be called alone to set a single field.
   */
  public static void injectViewModel(TagsSelectionFragment instance, TagsSelectionViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectImageLoader(TagsSelectionFragment instance, SnsImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectMaxTagsToSelect(TagsSelectionFragment instance, Integer maxTagsToSelect) {
    instance.maxTagsToSelect = maxTagsToSelect;
  }
}
