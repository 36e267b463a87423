/*
 * Writes seven dependencies into LiveFeedTabsFragment: app specifics, an AndroidX view model
 * factory, an image loader, features, a navigation controller factory, a composite tracker and a
 * permission-state events tracker. injectMembers calls each provider once and assigns the results
 * in that order through public static setters, which can also be used alone with ready instances.
 * All targets are written directly, so none of those fragment fields can be private.
 */
package io.wondrous.sns.feed2;

import androidx.lifecycle.ViewModelProvider;
import com.selvetor.sns.features.SnsFeatures;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.SnsAppSpecifics;
import io.wondrous.sns.SnsImageLoader;
import io.wondrous.sns.tracker.CompositeSnsTracker;
import io.wondrous.sns.tracking.SnsPermissionStateEventsTracker;
import io.wondrous.sns.util.navigation.NavigationController;
import javax.inject.Provider;

/**
 * Sets the @Inject members of LiveFeedTabsFragment.
 */
@DaggerGenerated
@QualifierMetadata
public final class LiveFeedTabsFragment_MembersInjector implements MembersInjector<LiveFeedTabsFragment> {
  private final Provider<SnsAppSpecifics> mAppSpecificsProvider;

  /**
   * The AndroidX factory that the fragment can pass to ViewModelProvider to build its view models.
   */
  private final Provider<ViewModelProvider.Factory> mViewModelFactoryProvider;

  private final Provider<SnsImageLoader> mImageLoaderProvider;

  private final Provider<SnsFeatures> mFeaturesProvider;

  private final Provider<NavigationController.Factory> mNavFactoryProvider;

  private final Provider<CompositeSnsTracker> mTrackerProvider;

  /**
   * The only provider here without the m prefix; its field and setter follow suit, so the setter
   * is injectPermissionStateEventsTracker.
   */
  private final Provider<SnsPermissionStateEventsTracker> permissionStateEventsTrackerProvider;

  /**
   * Only stores the seven providers; nothing is resolved until injectMembers runs.
   */
  public LiveFeedTabsFragment_MembersInjector(Provider<SnsAppSpecifics> mAppSpecificsProvider, Provider<ViewModelProvider.Factory> mViewModelFactoryProvider, Provider<SnsImageLoader> mImageLoaderProvider, Provider<SnsFeatures> mFeaturesProvider, Provider<NavigationController.Factory> mNavFactoryProvider, Provider<CompositeSnsTracker> mTrackerProvider, Provider<SnsPermissionStateEventsTracker> permissionStateEventsTrackerProvider) {
    this.mAppSpecificsProvider = mAppSpecificsProvider;
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
    this.mImageLoaderProvider = mImageLoaderProvider;
    this.mFeaturesProvider = mFeaturesProvider;
    this.mNavFactoryProvider = mNavFactoryProvider;
    this.mTrackerProvider = mTrackerProvider;
    this.permissionStateEventsTrackerProvider = permissionStateEventsTrackerProvider;
  }

  /**
   * Static equivalent of the constructor, with the same seven providers in the same order.
   */
  public static MembersInjector<LiveFeedTabsFragment> create(Provider<SnsAppSpecifics> mAppSpecificsProvider, Provider<ViewModelProvider.Factory> mViewModelFactoryProvider, Provider<SnsImageLoader> mImageLoaderProvider, Provider<SnsFeatures> mFeaturesProvider, Provider<NavigationController.Factory> mNavFactoryProvider, Provider<CompositeSnsTracker> mTrackerProvider, Provider<SnsPermissionStateEventsTracker> permissionStateEventsTrackerProvider) {
    return new LiveFeedTabsFragment_MembersInjector(mAppSpecificsProvider, mViewModelFactoryProvider, mImageLoaderProvider, mFeaturesProvider, mNavFactoryProvider, mTrackerProvider, permissionStateEventsTrackerProvider);
  }

  @Override
  public void injectMembers(LiveFeedTabsFragment instance) {
    // Providers are read in field order; a provider that throws leaves earlier fields assigned and
    // later ones at their previous values.
    injectMAppSpecifics(instance, mAppSpecificsProvider.get());
    injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
    injectMImageLoader(instance, mImageLoaderProvider.get());
    injectMFeatures(instance, mFeaturesProvider.get());
    injectMNavFactory(instance, mNavFactoryProvider.get());
    injectMTracker(instance, mTrackerProvider.get());
    injectPermissionStateEventsTracker(instance, permissionStateEventsTrackerProvider.get());
  }

  /**
   * Each static setter is a single field assignment with no checks, so passing null clears that
   * field.
   */
  public static void injectMAppSpecifics(LiveFeedTabsFragment instance, SnsAppSpecifics mAppSpecifics) {
    instance.mAppSpecifics = mAppSpecifics;
  }

  public static void injectMViewModelFactory(LiveFeedTabsFragment instance, ViewModelProvider.Factory mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }

  public static void injectMImageLoader(LiveFeedTabsFragment instance, SnsImageLoader mImageLoader) {
    instance.mImageLoader = mImageLoader;
  }

  public static void injectMFeatures(LiveFeedTabsFragment instance, SnsFeatures mFeatures) {
    instance.mFeatures = mFeatures;
  }

  /**
   * The fragment receives a NavigationController factory rather than a controller instance.
   */
  public static void injectMNavFactory(LiveFeedTabsFragment instance, NavigationController.Factory mNavFactory) {
    instance.mNavFactory = mNavFactory;
  }

  /**
   * Needs a binding for CompositeSnsTracker itself, matching the field type.
   */
  public static void injectMTracker(LiveFeedTabsFragment instance, CompositeSnsTracker mTracker) {
    instance.mTracker = mTracker;
  }

  /**
   * Sets only the permission-state tracker, leaving the other six fields untouched.
   */
  public static void injectPermissionStateEventsTracker(LiveFeedTabsFragment instance, SnsPermissionStateEventsTracker permissionStateEventsTracker) {
    instance.permissionStateEventsTracker = permissionStateEventsTracker;
  }
}
