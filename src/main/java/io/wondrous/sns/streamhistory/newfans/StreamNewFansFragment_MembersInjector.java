/*
 * Populates a StreamNewFansFragment with its mini profile manager, view model factory and image
 * loader. The three providers are kept from construction and resolved only inside injectMembers(),
 * one per field, in the order manager, factory, loader. Static inject methods do the individual
 * writes, so callers can set one field on its own. Each of them assigns a fragment field directly,
 * so those fields must be visible within this package.
 */
package io.wondrous.sns.streamhistory.newfans;

import androidx.lifecycle.ViewModelProvider;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.SnsImageLoader;
import io.wondrous.sns.util.ConfigurableMiniProfileFragmentManager;
import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class StreamNewFansFragment_MembersInjector implements MembersInjector<StreamNewFansFragment> {
  private final Provider<ConfigurableMiniProfileFragmentManager> miniProfileManagerProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<SnsImageLoader> imageLoaderProvider;

  public StreamNewFansFragment_MembersInjector(Provider<ConfigurableMiniProfileFragmentManager> miniProfileManagerProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<SnsImageLoader> imageLoaderProvider) {
    this.miniProfileManagerProvider = miniProfileManagerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  /**
   * Does the same as the constructor but returns the MembersInjector interface type.
   */
  public static MembersInjector<StreamNewFansFragment> create(Provider<ConfigurableMiniProfileFragmentManager> miniProfileManagerProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<SnsImageLoader> imageLoaderProvider) {
    return new StreamNewFansFragment_MembersInjector(miniProfileManagerProvider, viewModelFactoryProvider, imageLoaderProvider);
  }

  /**
   * Each provider is asked for a value on every injection. If one throws, the remaining
   * assignments do not run and the later fields stay unset.
   */
  @Override
  public void injectMembers(StreamNewFansFragment instance) {
    injectMiniProfileManager(instance, miniProfileManagerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  public static void injectMiniProfileManager(StreamNewFansFragment instance, ConfigurableMiniProfileFragmentManager miniProfileManager) {
    instance.miniProfileManager = miniProfileManager;
  }

  public static void injectViewModelFactory(StreamNewFansFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectImageLoader(StreamNewFansFragment instance, SnsImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
