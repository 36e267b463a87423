/*
 * Dagger members injector for DatesFragment. It holds providers for a view-model factory, a
 * mini-profile manager, an image loader and app specifics, and injectMembers assigns one value
 * from each to the fragment field of the same name. The fragment receives the
 * ViewModelProvider.Factory rather than a view model, so building the view model is left to the
 * fragment.
 */
package io.wondrous.sns.nextdate.dateshistory;

import androidx.lifecycle.ViewModelProvider;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.SnsAppSpecifics;
import io.wondrous.sns.SnsImageLoader;
import io.wondrous.sns.util.ConfigurableMiniProfileFragmentManager;
import javax.inject.Provider;

/**
 * Sets the @Inject members of DatesFragment.
 */
@DaggerGenerated
@QualifierMetadata
public final class DatesFragment_MembersInjector implements MembersInjector<DatesFragment> {
  /**
   * Supplies an AndroidX ViewModelProvider.Factory, the object that class uses to construct view
   * models.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<ConfigurableMiniProfileFragmentManager> miniProfileManagerProvider;

  private final Provider<SnsImageLoader> imageLoaderProvider;

  private final Provider<SnsAppSpecifics> appSpecificsProvider;

  public DatesFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<ConfigurableMiniProfileFragmentManager> miniProfileManagerProvider, Provider<SnsImageLoader> imageLoaderProvider, Provider<SnsAppSpecifics> appSpecificsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.miniProfileManagerProvider = miniProfileManagerProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appSpecificsProvider = appSpecificsProvider;
  }

  /**
   * Static entry point for generated components; it wraps the four providers without resolving any
   * of them.
   */
  public static MembersInjector<DatesFragment> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<ConfigurableMiniProfileFragmentManager> miniProfileManagerProvider, Provider<SnsImageLoader> imageLoaderProvider, Provider<SnsAppSpecifics> appSpecificsProvider) {
    return new DatesFragment_MembersInjector(viewModelFactoryProvider, miniProfileManagerProvider, imageLoaderProvider, appSpecificsProvider);
  }

  /**
   * Assigns the four fields in declaration order; if a provider throws, the fields assigned before
   * it stay set and the later ones remain untouched.
   */
  @Override
  public void injectMembers(DatesFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMiniProfileManager(instance, miniProfileManagerProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectAppSpecifics(instance, appSpecificsProvider.get());
  }

  /**
   * Static so a single field can be set from a value already in hand, without an injector.
   */
  public static void injectViewModelFactory(DatesFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectMiniProfileManager(DatesFragment instance, ConfigurableMiniProfileFragmentManager miniProfileManager) {
    instance.miniProfileManager = miniProfileManager;
  }

  public static void injectImageLoader(DatesFragment instance, SnsImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppSpecifics(DatesFragment instance, SnsAppSpecifics appSpecifics) {
    instance.appSpecifics = appSpecifics;
  }
}
