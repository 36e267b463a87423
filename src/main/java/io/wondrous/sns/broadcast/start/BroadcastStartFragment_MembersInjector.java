/*
 * Fills eight injected fields of a BroadcastStartFragment: app specifics, two trackers, an image
 * loader, the profile repository, feature flags, a view model factory and a streaming service
 * provider factory. Each dependency arrives as a provider, through the constructor or the static
 * create method, and stays unresolved until injectMembers runs. injectMembers then asks every
 * provider for a value in the declared order and routes each one into a static setter of matching
 * name that assigns the fragment's field. The setters do nothing besides the assignment, so
 * callers that already hold the values can use them without providers.
 */
package io.wondrous.sns.broadcast.start;

import androidx.lifecycle.ViewModelProvider;
import com.selvetor.sns.features.SnsFeatures;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.SnsAppSpecifics;
import io.wondrous.sns.SnsImageLoader;
import io.wondrous.sns.broadcast.service.StreamingServiceProviderFactory;
import io.wondrous.sns.data.ProfileRepository;
import io.wondrous.sns.tracker.CompositeBroadcastTracker;
import io.wondrous.sns.tracker.CompositeSnsTracker;
import javax.inject.Provider;

/**
 * Sets the @Inject members of BroadcastStartFragment.
 */
@DaggerGenerated
@QualifierMetadata
public final class BroadcastStartFragment_MembersInjector implements MembersInjector<BroadcastStartFragment> {
  /**
   * Supplies the value stored in the fragment's appSpecificMethods field. Each of the other
   * provider fields likewise maps one-to-one onto the setter with the matching name.
   */
  private final Provider<SnsAppSpecifics> appSpecificMethodsProvider;

  private final Provider<CompositeBroadcastTracker> broadcastTrackerProvider;

  private final Provider<SnsImageLoader> imageLoaderProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<CompositeSnsTracker> trackerProvider;

  private final Provider<SnsFeatures> snsFeaturesProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<StreamingServiceProviderFactory> serviceProviderFactoryProvider;

  /**
   * Only stores the providers and resolves nothing. Building the injector is therefore cheap, and
   * a provider that would fail does so only once injectMembers calls it.
   */
  public BroadcastStartFragment_MembersInjector(Provider<SnsAppSpecifics> appSpecificMethodsProvider, Provider<CompositeBroadcastTracker> broadcastTrackerProvider, Provider<SnsImageLoader> imageLoaderProvider, Provider<ProfileRepository> profileRepositoryProvider, Provider<CompositeSnsTracker> trackerProvider, Provider<SnsFeatures> snsFeaturesProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<StreamingServiceProviderFactory> serviceProviderFactoryProvider) {
    this.appSpecificMethodsProvider = appSpecificMethodsProvider;
    this.broadcastTrackerProvider = broadcastTrackerProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.trackerProvider = trackerProvider;
    this.snsFeaturesProvider = snsFeaturesProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.serviceProviderFactoryProvider = serviceProviderFactoryProvider;
  }

  /**
   * Does the same as calling the constructor, and lets callers build the injector through the
   * MembersInjector interface type.
   */
  public static MembersInjector<BroadcastStartFragment> create(Provider<SnsAppSpecifics> appSpecificMethodsProvider, Provider<CompositeBroadcastTracker> broadcastTrackerProvider, Provider<SnsImageLoader> imageLoaderProvider, Provider<ProfileRepository> profileRepositoryProvider, Provider<CompositeSnsTracker> trackerProvider, Provider<SnsFeatures> snsFeaturesProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<StreamingServiceProviderFactory> serviceProviderFactoryProvider) {
    return new BroadcastStartFragment_MembersInjector(appSpecificMethodsProvider, broadcastTrackerProvider, imageLoaderProvider, profileRepositoryProvider, trackerProvider, snsFeaturesProvider, viewModelFactoryProvider, serviceProviderFactoryProvider);
  }

  @Override
  public void injectMembers(BroadcastStartFragment instance) {
    // The get() calls run in this order. If one provider throws, the fields after it stay unset
    // while the ones before it keep their new values, since nothing is rolled back.
    injectAppSpecificMethods(instance, appSpecificMethodsProvider.get());
    injectBroadcastTracker(instance, broadcastTrackerProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectProfileRepository(instance, profileRepositoryProvider.get());
    injectTracker(instance, trackerProvider.get());
    injectSnsFeatures(instance, snsFeaturesProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectServiceProviderFactory(instance, serviceProviderFactoryProvider.get());
  }

  /**
   * Assigns the field with no null check, so a null from the provider is stored as it is.
   */
  public static void injectAppSpecificMethods(BroadcastStartFragment instance, SnsAppSpecifics appSpecificMethods) {
    instance.appSpecificMethods = appSpecificMethods;
  }

  public static void injectBroadcastTracker(BroadcastStartFragment instance, CompositeBroadcastTracker broadcastTracker) {
    instance.broadcastTracker = broadcastTracker;
  }

  public static void injectImageLoader(BroadcastStartFragment instance, SnsImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectProfileRepository(BroadcastStartFragment instance, ProfileRepository profileRepository) {
    instance.profileRepository = profileRepository;
  }

  public static void injectTracker(BroadcastStartFragment instance, CompositeSnsTracker tracker) {
    instance.tracker = tracker;
  }

  public static void injectSnsFeatures(BroadcastStartFragment instance, SnsFeatures snsFeatures) {
    instance.snsFeatures = snsFeatures;
  }

  public static void injectViewModelFactory(BroadcastStartFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Like the other setters, this overwrites any value already in the field. Injecting the same
   * fragment twice replaces all eight values with fresh provider results.
   */
  public static void injectServiceProviderFactory(BroadcastStartFragment instance, StreamingServiceProviderFactory serviceProviderFactory) {
    instance.serviceProviderFactory = serviceProviderFactory;
  }
}
