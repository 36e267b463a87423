/*
 * Supplies a StreamTopGiftersFragment with a view model factory, an image loader and a mini
 * profile manager. The providers are stored at construction or through create() and read only in
 * injectMembers(), which pulls one value per provider and writes it through the matching static
 * setter. The setters assign fields directly, so those fields must stay reachable from this
 * package, and each setter can be called alone to set a single member.
 */
package io.wondrous.sns.streamhistory.topgifters;

import androidx.lifecycle.ViewModelProvider;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.SnsImageLoader;
import io.wondrous.sns.util.ConfigurableMiniProfileFragmentManager;
import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class StreamTopGiftersFragment_MembersInjector implements MembersInjector<StreamTopGiftersFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<SnsImageLoader> imageLoaderProvider;

  private final Provider<ConfigurableMiniProfileFragmentManager> miniProfileManagerProvider;

  public StreamTopGiftersFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<SnsImageLoader> imageLoaderProvider, Provider<ConfigurableMiniProfileFragmentManager> miniProfileManagerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.miniProfileManagerProvider = miniProfileManagerProvider;
  }

  /**
   * Static alternative to the constructor, typed as MembersInjector.
   */
  public static MembersInjector<StreamTopGiftersFragment> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<SnsImageLoader> imageLoaderProvider, Provider<ConfigurableMiniProfileFragmentManager> miniProfileManagerProvider) {
    return new StreamTopGiftersFragment_MembersInjector(viewModelFactoryProvider, imageLoaderProvider, miniProfileManagerProvider);
  }

  /**
   * Fields are written in the order factory, loader, manager. If a provider throws, the fields
   * already written keep their values and the later ones stay unset.
   */
  @Override
  public void injectMembers(StreamTopGiftersFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectMiniProfileManager(instance, miniProfileManagerProvider.get());
  }

  public static void injectViewModelFactory(StreamTopGiftersFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectImageLoader(StreamTopGiftersFragment instance, SnsImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectMiniProfileManager(StreamTopGiftersFragment instance, ConfigurableMiniProfileFragmentManager miniProfileManager) {
    instance.miniProfileManager = miniProfileManager;
  }
}
