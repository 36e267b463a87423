/*
 * Creates a new FavoriteGiftsPanelFragment on each get from a view model factory and an image
 * loader.
 */
package sns.live.gifts.favorite;

import io.wondrous.sns.SnsImageLoader;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class FavoriteGiftsPanelFragment_Factory implements Factory {
  /**
   * Held as the raw InstanceFactory, so get must cast its value; a value of another type fails
   * there with ClassCastException.
   */
  public final InstanceFactory viewModelFactoryProvider;

  public final Provider<SnsImageLoader> imageLoaderProvider;

  public FavoriteGiftsPanelFragment_Factory(
      InstanceFactory viewModelFactoryProvider,
      Provider imageLoaderProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  @Override
  public final Object get() {
    FavoriteGiftsPanelViewModel.Factory viewModelFactory = (FavoriteGiftsPanelViewModel.Factory) viewModelFactoryProvider.get();
    // Both values are read fresh on each get, but the view model factory comes from an
    // InstanceFactory, so every fragment receives the same object.
    SnsImageLoader imageLoader = imageLoaderProvider.get();
    return new FavoriteGiftsPanelFragment(viewModelFactory, imageLoader);
  }
}
