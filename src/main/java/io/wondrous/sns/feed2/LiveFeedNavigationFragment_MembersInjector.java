/*
 * Writes eight dependencies into LiveFeedNavigationFragment: features, app specifics, a navigation
 * controller factory, a composite tracker, an AndroidX view model factory, the profile and config
 * repositories and a streamer profile fragment manager. injectMembers reads each provider once and
 * assigns the fields in that order through public static setters, and those setters can also be
 * called alone with instances already at hand. Every target field is written directly from this
 * class, so all eight must stay visible to this package.
 */
package io.wondrous.sns.feed2;

import androidx.lifecycle.ViewModelProvider;
import com.selvetor.sns.features.SnsFeatures;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.SnsAppSpecifics;
import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.ProfileRepository;
import io.wondrous.sns.streamerprofile.StreamerProfileFragmentManager;
import io.wondrous.sns.tracker.CompositeSnsTracker;
import io.wondrous.sns.util.navigation.NavigationController;
import javax.inject.Provider;

/**
 * Sets the @Inject members of LiveFeedNavigationFragment.
 */
@DaggerGenerated
@QualifierMetadata
public final class LiveFeedNavigationFragment_MembersInjector implements MembersInjector<LiveFeedNavigationFragment> {
  private final Provider<SnsFeatures> mSnsFeaturesProvider;

  private final Provider<SnsAppSpecifics> mAppSpecificsProvider;

  /**
   * The fragment receives a NavigationController factory, not a controller instance.
   */
  private final Provider<NavigationController.Factory> mNavFactoryProvider;

  private final Provider<CompositeSnsTracker> mTrackerProvider;

  /**
   * The AndroidX ViewModelProvider.Factory that the fragment can pass to ViewModelProvider when it
   * creates its view models.
   */
  private final Provider<ViewModelProvider.Factory> mViewModelFactoryProvider;

  private final Provider<ProfileRepository> mProfileRepositoryProvider;

  /**
   * Stored in the fragment under the name mStreamerProfileViewManager although its type is
   * StreamerProfileFragmentManager.
   */
  private final Provider<StreamerProfileFragmentManager> mStreamerProfileViewManagerProvider;

  private final Provider<ConfigRepository> mConfigRepositoryProvider;

  /**
   * Only stores the providers; nothing is fetched until injectMembers runs.
   */
  public LiveFeedNavigationFragment_MembersInjector(Provider<SnsFeatures> mSnsFeaturesProvider, Provider<SnsAppSpecifics> mAppSpecificsProvider, Provider<NavigationController.Factory> mNavFactoryProvider, Provider<CompositeSnsTracker> mTrackerProvider, Provider<ViewModelProvider.Factory> mViewModelFactoryProvider, Provider<ProfileRepository> mProfileRepositoryProvider, Provider<StreamerProfileFragmentManager> mStreamerProfileViewManagerProvider, Provider<ConfigRepository> mConfigRepositoryProvider) {
    this.mSnsFeaturesProvider = mSnsFeaturesProvider;
    this.mAppSpecificsProvider = mAppSpecificsProvider;
    this.mNavFactoryProvider = mNavFactoryProvider;
    this.mTrackerProvider = mTrackerProvider;
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
    this.mProfileRepositoryProvider = mProfileRepositoryProvider;
    this.mStreamerProfileViewManagerProvider = mStreamerProfileViewManagerProvider;
    this.mConfigRepositoryProvider = mConfigRepositoryProvider;
  }

  /**
   * Static counterpart of the constructor, taking the same eight providers in the same order.
   */
  public static MembersInjector<LiveFeedNavigationFragment> create(Provider<SnsFeatures> mSnsFeaturesProvider, Provider<SnsAppSpecifics> mAppSpecificsProvider, Provider<NavigationController.Factory> mNavFactoryProvider, Provider<CompositeSnsTracker> mTrackerProvider, Provider<ViewModelProvider.Factory> mViewModelFactoryProvider, Provider<ProfileRepository> mProfileRepositoryProvider, Provider<StreamerProfileFragmentManager> mStreamerProfileViewManagerProvider, Provider<ConfigRepository> mConfigRepositoryProvider) {
    return new LiveFeedNavigationFragment_MembersInjector(mSnsFeaturesProvider, mAppSpecificsProvider, mNavFactoryProvider, mTrackerProvider, mViewModelFactoryProvider, mProfileRepositoryProvider, mStreamerProfileViewManagerProvider, mConfigRepositoryProvider);
  }

  @Override
  public void injectMembers(LiveFeedNavigationFragment instance) {
    // Fetch and assign happen one field at a time in declaration order; if a provider throws,
    // earlier fields stay set and later ones keep their previous values.
    injectMSnsFeatures(instance, mSnsFeaturesProvider.get());
    injectMAppSpecifics(instance, mAppSpecificsProvider.get());
    injectMNavFactory(instance, mNavFactoryProvider.get());
    injectMTracker(instance, mTrackerProvider.get());
    injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
    injectMProfileRepository(instance, mProfileRepositoryProvider.get());
    injectMStreamerProfileViewManager(instance, mStreamerProfileViewManagerProvider.get());
    injectMConfigRepository(instance, mConfigRepositoryProvider.get());
  }

  /**
   * Each static setter is a bare assignment with no null check, so passing null clears the field.
   */
  public static void injectMSnsFeatures(LiveFeedNavigationFragment instance, SnsFeatures mSnsFeatures) {
    instance.mSnsFeatures = mSnsFeatures;
  }

  /**
   * Same direct-write pattern as the other setters; reading mAppSpecifics before injection sees
   * null.
   */
  public static void injectMAppSpecifics(LiveFeedNavigationFragment instance, SnsAppSpecifics mAppSpecifics) {
    instance.mAppSpecifics = mAppSpecifics;
  }

  public static void injectMNavFactory(LiveFeedNavigationFragment instance, NavigationController.Factory mNavFactory) {
    instance.mNavFactory = mNavFactory;
  }

  /**
   * Typed CompositeSnsTracker, so the binding must supply that class itself.
   */
  public static void injectMTracker(LiveFeedNavigationFragment instance, CompositeSnsTracker mTracker) {
    instance.mTracker = mTracker;
  }

  public static void injectMViewModelFactory(LiveFeedNavigationFragment instance, ViewModelProvider.Factory mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }

  public static void injectMProfileRepository(LiveFeedNavigationFragment instance, ProfileRepository mProfileRepository) {
    instance.mProfileRepository = mProfileRepository;
  }

  public static void injectMStreamerProfileViewManager(LiveFeedNavigationFragment instance, StreamerProfileFragmentManager mStreamerProfileViewManager) {
    instance.mStreamerProfileViewManager = mStreamerProfileViewManager;
  }

  /**
   * Usable on its own, for instance in a test, to set only the config repository without touching
   * the other seven fields.
   */
  public static void injectMConfigRepository(LiveFeedNavigationFragment instance, ConfigRepository mConfigRepository) {
    instance.mConfigRepository = mConfigRepository;
  }
}
