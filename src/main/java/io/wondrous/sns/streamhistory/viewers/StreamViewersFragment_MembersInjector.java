/*
 * Lets the dependency graph fill the three injected fields of a StreamViewersFragment: a view
 * model factory, an image loader and a mini-profile manager. The component builds this injector
 * through create() with one provider per field. injectMembers() then pulls one value from each
 * provider and writes it straight into the fragment. The static injectX methods do the single
 * writes, so other generated code can set one field without an injector instance.
 */
package io.wondrous.sns.streamhistory.viewers;

import androidx.lifecycle.ViewModelProvider;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.SnsImageLoader;
import io.wondrous.sns.util.ConfigurableMiniProfileFragmentManager;
import javax.inject.Provider;

/**
 * Holds providers rather than values, so each injectMembers() call asks for values again; whether
 * they are new objects or shared ones depends on how each provider is scoped.
 */
@QualifierMetadata
@DaggerGenerated
public final class StreamViewersFragment_MembersInjector implements MembersInjector<StreamViewersFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<SnsImageLoader> imageLoaderProvider;

  private final Provider<ConfigurableMiniProfileFragmentManager> miniProfileManagerProvider;

  public StreamViewersFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<SnsImageLoader> imageLoaderProvider, Provider<ConfigurableMiniProfileFragmentManager> miniProfileManagerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.miniProfileManagerProvider = miniProfileManagerProvider;
  }

  public static MembersInjector<StreamViewersFragment> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<SnsImageLoader> imageLoaderProvider, Provider<ConfigurableMiniProfileFragmentManager> miniProfileManagerProvider) {
    return new StreamViewersFragment_MembersInjector(viewModelFactoryProvider, imageLoaderProvider, miniProfileManagerProvider);
  }

  @Override
  public void injectMembers(StreamViewersFragment instance) {
    // Fields are set in the order factory, image loader, manager. A null from a provider is stored
    // as is.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectMiniProfileManager(instance, miniProfileManagerProvider.get());
  }

  public static void injectViewModelFactory(StreamViewersFragment instance, ViewModelProvider.Factory viewModelFactory) {
    // The field is written directly, so it must stay non-private in this package for this line to
    // compile.
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectImageLoader(StreamViewersFragment instance, SnsImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectMiniProfileManager(StreamViewersFragment instance, ConfigurableMiniProfileFragmentManager miniProfileManager) {
    instance.miniProfileManager = miniProfileManager;
  }
}
