/*
 * Copies fourteen dependencies into a BroadcastFragment's fields. The constructor, or the static
 * create factory, captures one javax.inject.Provider per dependency. injectMembers then calls get
 * on each provider in field declaration order and passes each result to a matching public static
 * setter, which writes straight to the fragment's field. Because the setters are static, a single
 * field can also be set on its own without building the injector. Each injectMembers call asks the
 * providers again, so whether instances are shared depends on how each binding is scoped.
 */
package io.wondrous.sns;

import androidx.lifecycle.ViewModelProvider;
import com.selvetor.di.viewmodel.ViewModel;
import com.selvetor.sns.features.SnsFeatures;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.battles.loading.BattlesLoadingViewModel;
import io.wondrous.sns.broadcast.BroadcastFragmentViewModel;
import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.SnsProfileRepository;
import io.wondrous.sns.data.VideoRepository;
import io.wondrous.sns.data.rx.RxTransformer;
import io.wondrous.sns.logger.perf.SnsPerformanceTracer;
import io.wondrous.sns.tracker.CompositeBroadcastTracker;
import io.wondrous.sns.tracking.SnsPermissionStateEventsTracker;
import javax.inject.Provider;
import sns.sound.manager.SnsSoundManager;

/**
 * Sets the @Inject members of BroadcastFragment.
 */
@DaggerGenerated
@QualifierMetadata
public final class BroadcastFragment_MembersInjector implements MembersInjector<BroadcastFragment> {
  /**
   * This is held as a Provider rather than a value, so nothing is obtained until injectMembers
   * runs, and each run asks again.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<SnsImageLoader> imageLoaderProvider;

  private final Provider<VideoRepository> videoRepositoryProvider;

  private final Provider<SnsPermissionStateEventsTracker> permissionStateEventsTrackerProvider;

  private final Provider<SnsAppSpecifics> appSpecificsProvider;

  private final Provider<BattlesLoadingViewModel> battlesLoadingViewModelProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<BroadcastFragmentViewModel> viewModelProvider;

  private final Provider<SnsPerformanceTracer> performanceTracerProvider;

  private final Provider<CompositeBroadcastTracker> broadcastTrackerProvider;

  private final Provider<RxTransformer> rxTransformerProvider;

  private final Provider<SnsProfileRepository> profileRepositoryProvider;

  private final Provider<SnsFeatures> snsFeaturesProvider;

  private final Provider<SnsSoundManager> soundManagerProvider;

  /**
   * Stores the providers without calling them; a null provider is kept as is and only fails once
   * injectMembers calls get on it.
   */
  public BroadcastFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<SnsImageLoader> imageLoaderProvider, Provider<VideoRepository> videoRepositoryProvider, Provider<SnsPermissionStateEventsTracker> permissionStateEventsTrackerProvider, Provider<SnsAppSpecifics> appSpecificsProvider, Provider<BattlesLoadingViewModel> battlesLoadingViewModelProvider, Provider<ConfigRepository> configRepositoryProvider, Provider<BroadcastFragmentViewModel> viewModelProvider, Provider<SnsPerformanceTracer> performanceTracerProvider, Provider<CompositeBroadcastTracker> broadcastTrackerProvider, Provider<RxTransformer> rxTransformerProvider, Provider<SnsProfileRepository> profileRepositoryProvider, Provider<SnsFeatures> snsFeaturesProvider, Provider<SnsSoundManager> soundManagerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.videoRepositoryProvider = videoRepositoryProvider;
    this.permissionStateEventsTrackerProvider = permissionStateEventsTrackerProvider;
    this.appSpecificsProvider = appSpecificsProvider;
    this.battlesLoadingViewModelProvider = battlesLoadingViewModelProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.viewModelProvider = viewModelProvider;
    this.performanceTracerProvider = performanceTracerProvider;
    this.broadcastTrackerProvider = broadcastTrackerProvider;
    this.rxTransformerProvider = rxTransformerProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.snsFeaturesProvider = snsFeaturesProvider;
    this.soundManagerProvider = soundManagerProvider;
  }

  /**
   * Static factory with the same parameter order as the constructor; it adds no checks of its own.
   */
  public static MembersInjector<BroadcastFragment> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<SnsImageLoader> imageLoaderProvider, Provider<VideoRepository> videoRepositoryProvider, Provider<SnsPermissionStateEventsTracker> permissionStateEventsTrackerProvider, Provider<SnsAppSpecifics> appSpecificsProvider, Provider<BattlesLoadingViewModel> battlesLoadingViewModelProvider, Provider<ConfigRepository> configRepositoryProvider, Provider<BroadcastFragmentViewModel> viewModelProvider, Provider<SnsPerformanceTracer> performanceTracerProvider, Provider<CompositeBroadcastTracker> broadcastTrackerProvider, Provider<RxTransformer> rxTransformerProvider, Provider<SnsProfileRepository> profileRepositoryProvider, Provider<SnsFeatures> snsFeaturesProvider, Provider<SnsSoundManager> soundManagerProvider) {
    return new BroadcastFragment_MembersInjector(viewModelFactoryProvider, imageLoaderProvider, videoRepositoryProvider, permissionStateEventsTrackerProvider, appSpecificsProvider, battlesLoadingViewModelProvider, configRepositoryProvider, viewModelProvider, performanceTracerProvider, broadcastTrackerProvider, rxTransformerProvider, profileRepositoryProvider, snsFeaturesProvider, soundManagerProvider);
  }

  /**
   * The statements run one after another. If any provider's get throws, the fields already set
   * keep their new values and the ones after it are left untouched.
   */
  @Override
  public void injectMembers(BroadcastFragment instance) {
    // This is the first value fetched, so the view model factory is in place before any other
    // field is touched.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectVideoRepository(instance, videoRepositoryProvider.get());
    injectPermissionStateEventsTracker(instance, permissionStateEventsTrackerProvider.get());
    injectAppSpecifics(instance, appSpecificsProvider.get());
    injectBattlesLoadingViewModel(instance, battlesLoadingViewModelProvider.get());
    injectConfigRepository(instance, configRepositoryProvider.get());
    // The BroadcastFragmentViewModel is assigned after the factory and the battles loading view
    // model, following field declaration order.
    injectViewModel(instance, viewModelProvider.get());
    injectPerformanceTracer(instance, performanceTracerProvider.get());
    injectBroadcastTracker(instance, broadcastTrackerProvider.get());
    injectRxTransformer(instance, rxTransformerProvider.get());
    injectProfileRepository(instance, profileRepositoryProvider.get());
    injectSnsFeatures(instance, snsFeaturesProvider.get());
    injectSoundManager(instance, soundManagerProvider.get());
  }

  /**
   * Each setter writes the field directly, so that field on BroadcastFragment must be visible from
   * this package. A null argument is stored without complaint.
   */
  public static void injectViewModelFactory(BroadcastFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectImageLoader(BroadcastFragment instance, SnsImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectVideoRepository(BroadcastFragment instance, VideoRepository videoRepository) {
    instance.videoRepository = videoRepository;
  }

  public static void injectPermissionStateEventsTracker(BroadcastFragment instance, SnsPermissionStateEventsTracker permissionStateEventsTracker) {
    instance.permissionStateEventsTracker = permissionStateEventsTracker;
  }

  public static void injectAppSpecifics(BroadcastFragment instance, SnsAppSpecifics appSpecifics) {
    instance.appSpecifics = appSpecifics;
  }

  /**
   * Carries the ViewModel annotation, as does injectViewModel, while the other setters here do
   * not. The assignment itself is the same plain field write.
   */
  @ViewModel
  public static void injectBattlesLoadingViewModel(BroadcastFragment instance, BattlesLoadingViewModel battlesLoadingViewModel) {
    instance.battlesLoadingViewModel = battlesLoadingViewModel;
  }

  public static void injectConfigRepository(BroadcastFragment instance, ConfigRepository configRepository) {
    instance.configRepository = configRepository;
  }

  @ViewModel
  public static void injectViewModel(BroadcastFragment instance, BroadcastFragmentViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  /**
   * Replaces any tracer already set on the fragment; calling it twice keeps only the second value.
   */
  public static void injectPerformanceTracer(BroadcastFragment instance, SnsPerformanceTracer performanceTracer) {
    instance.performanceTracer = performanceTracer;
  }

  public static void injectBroadcastTracker(BroadcastFragment instance, CompositeBroadcastTracker broadcastTracker) {
    instance.broadcastTracker = broadcastTracker;
  }

  public static void injectRxTransformer(BroadcastFragment instance, RxTransformer rxTransformer) {
    instance.rxTransformer = rxTransformer;
  }

  public static void injectProfileRepository(BroadcastFragment instance, SnsProfileRepository profileRepository) {
    instance.profileRepository = profileRepository;
  }

  public static void injectSnsFeatures(BroadcastFragment instance, SnsFeatures snsFeatures) {
    instance.snsFeatures = snsFeatures;
  }

  /**
   * This is the last setter injectMembers calls, so the sound manager is the final field filled
   * in.
   */
  public static void injectSoundManager(BroadcastFragment instance, SnsSoundManager soundManager) {
    instance.soundManager = soundManager;
  }
}
