/*
 * Fills the three injected fields of a GesturesDialogFragment: the view model factory, the image
 * loader and the unlockables disk cache cleaner. injectMembers takes one value from each stored
 * provider and hands it to the matching static setter. Each setter writes straight to the
 * fragment's field, so the fragment must already exist. The setters can also be called alone with
 * ready values.
 */
package io.wondrous.sns.economy;

import androidx.lifecycle.ViewModelProvider;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.SnsImageLoader;
import javax.inject.Provider;

/**
 * Sets the @Inject members of GesturesDialogFragment.
 */
@DaggerGenerated
@QualifierMetadata
public final class GesturesDialogFragment_MembersInjector implements MembersInjector<GesturesDialogFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<SnsImageLoader> imageLoaderProvider;

  private final Provider<UnlockablesDiskCacheCleaner> unlockablesDiskCacheCleanerProvider;

  public GesturesDialogFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<SnsImageLoader> imageLoaderProvider, Provider<UnlockablesDiskCacheCleaner> unlockablesDiskCacheCleanerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.unlockablesDiskCacheCleanerProvider = unlockablesDiskCacheCleanerProvider;
  }

  /**
   * Wraps the providers without calling them.
   */
  public static MembersInjector<GesturesDialogFragment> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<SnsImageLoader> imageLoaderProvider, Provider<UnlockablesDiskCacheCleaner> unlockablesDiskCacheCleanerProvider) {
    return new GesturesDialogFragment_MembersInjector(viewModelFactoryProvider, imageLoaderProvider, unlockablesDiskCacheCleanerProvider);
  }

  @Override
  public void injectMembers(GesturesDialogFragment instance) {
    // The order is view model factory, then image loader, then cache cleaner. If a provider
    // throws, the fields set before it stay set and the later ones are left untouched.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectUnlockablesDiskCacheCleaner(instance, unlockablesDiskCacheCleanerProvider.get());
  }

  public static void injectViewModelFactory(GesturesDialogFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectImageLoader(GesturesDialogFragment instance, SnsImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectUnlockablesDiskCacheCleaner(GesturesDialogFragment instance, UnlockablesDiskCacheCleaner unlockablesDiskCacheCleaner) {
    instance.unlockablesDiskCacheCleaner = unlockablesDiskCacheCleaner;
  }
}
