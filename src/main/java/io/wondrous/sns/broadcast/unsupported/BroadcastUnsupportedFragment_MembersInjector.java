/*
 * Fills four injected fields of a BroadcastUnsupportedFragment: app specifics, a navigation
 * controller factory, a view model factory and an image loader. The providers are captured at
 * construction or through create, and are resolved only when injectMembers is called, with one
 * get() per field. Each resolved value goes through a static setter that writes the fragment's
 * m-prefixed field directly.
 */
package io.wondrous.sns.broadcast.unsupported;

import androidx.lifecycle.ViewModelProvider;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.SnsAppSpecifics;
import io.wondrous.sns.SnsImageLoader;
import io.wondrous.sns.util.navigation.NavigationController;
import javax.inject.Provider;

/**
 * Sets the @Inject members of BroadcastUnsupportedFragment.
 */
@DaggerGenerated
@QualifierMetadata
public final class BroadcastUnsupportedFragment_MembersInjector implements MembersInjector<BroadcastUnsupportedFragment> {
  /**
   * The field names keep the fragment's m prefix, so the setter names follow as
   * injectMAppSpecifics and so on.
   */
  private final Provider<SnsAppSpecifics> mAppSpecificsProvider;

  private final Provider<NavigationController.Factory> mNavFactoryProvider;

  private final Provider<ViewModelProvider.Factory> mViewModelFactoryProvider;

  private final Provider<SnsImageLoader> mImageLoaderProvider;

  public BroadcastUnsupportedFragment_MembersInjector(Provider<SnsAppSpecifics> mAppSpecificsProvider, Provider<NavigationController.Factory> mNavFactoryProvider, Provider<ViewModelProvider.Factory> mViewModelFactoryProvider, Provider<SnsImageLoader> mImageLoaderProvider) {
    this.mAppSpecificsProvider = mAppSpecificsProvider;
    this.mNavFactoryProvider = mNavFactoryProvider;
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
    this.mImageLoaderProvider = mImageLoaderProvider;
  }

  public static MembersInjector<BroadcastUnsupportedFragment> create(Provider<SnsAppSpecifics> mAppSpecificsProvider, Provider<NavigationController.Factory> mNavFactoryProvider, Provider<ViewModelProvider.Factory> mViewModelFactoryProvider, Provider<SnsImageLoader> mImageLoaderProvider) {
    return new BroadcastUnsupportedFragment_MembersInjector(mAppSpecificsProvider, mNavFactoryProvider, mViewModelFactoryProvider, mImageLoaderProvider);
  }

  @Override
  public void injectMembers(BroadcastUnsupportedFragment instance) {
    // The four values are fetched and assigned one after another. A provider that throws leaves
    // the later fields unset.
    injectMAppSpecifics(instance, mAppSpecificsProvider.get());
    injectMNavFactory(instance, mNavFactoryProvider.get());
    injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
    injectMImageLoader(instance, mImageLoaderProvider.get());
  }

  /**
   * Public and static, so a value can be set without building the injector, for example on a
   * hand-made fragment instance.
   */
  public static void injectMAppSpecifics(BroadcastUnsupportedFragment instance, SnsAppSpecifics mAppSpecifics) {
    instance.mAppSpecifics = mAppSpecifics;
  }

  public static void injectMNavFactory(BroadcastUnsupportedFragment instance, NavigationController.Factory mNavFactory) {
    instance.mNavFactory = mNavFactory;
  }

  public static void injectMViewModelFactory(BroadcastUnsupportedFragment instance, ViewModelProvider.Factory mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }

  /**
   * There is no null check, so whatever the provider returned, null included, becomes the
   * fragment's image loader.
   */
  public static void injectMImageLoader(BroadcastUnsupportedFragment instance, SnsImageLoader mImageLoader) {
    instance.mImageLoader = mImageLoader;
  }
}
