/*
 * Performs member injection for MiniProfileDialogFragment. Twelve providers are captured at
 * construction, and injectMembers pulls one value from each and assigns it to the fragment field
 * of the same name through a public static helper. The first six fields and providers match those
 * set by the BaseMiniProfileDialogFragment injector. The args, features, imageLoader, tracker,
 * injectedTheme and broadcastTracker fields are set only here. No state is kept apart from the
 * stored providers, so one injector can be applied to any number of fragment instances, calling
 * every provider's get() again each time.
 */
package io.wondrous.sns.miniprofile;

import com.selvetor.sns.features.SnsFeatures;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.SnsAppSpecifics;
import io.wondrous.sns.SnsEconomyManager;
import io.wondrous.sns.SnsImageLoader;
import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.GiftsRepository;
import io.wondrous.sns.economy.SnsEconomy;
import io.wondrous.sns.theme.SnsTheme;
import io.wondrous.sns.tracker.CompositeBroadcastTracker;
import io.wondrous.sns.tracker.CompositeSnsTracker;
import javax.inject.Provider;

/**
 * Sets the @Inject members of MiniProfileDialogFragment.
 */
@DaggerGenerated
@QualifierMetadata
public final class MiniProfileDialogFragment_MembersInjector implements MembersInjector<MiniProfileDialogFragment> {
  /**
   * This and the next five providers feed the six members that the base fragment's injector also
   * handles, kept in the same order as there.
   */
  private final Provider<SnsAppSpecifics> mAppSpecificsProvider;

  private final Provider<ConfigRepository> mConfigRepositoryProvider;

  private final Provider<SnsEconomyManager> mEconomyManagerProvider;

  private final Provider<GiftsRepository> mGiftsRepositoryProvider;

  private final Provider<SnsEconomy> mEconomyProvider;

  private final Provider<MiniProfileViewModel> mViewModelProvider;

  /**
   * Supplies the MiniProfileArgs written to the args field. The value is taken at injection time,
   * not when the injector is constructed.
   */
  private final Provider<MiniProfileArgs> argsProvider;

  private final Provider<SnsFeatures> featuresProvider;

  private final Provider<SnsImageLoader> imageLoaderProvider;

  private final Provider<CompositeSnsTracker> trackerProvider;

  private final Provider<SnsTheme> injectedThemeProvider;

  private final Provider<CompositeBroadcastTracker> broadcastTrackerProvider;

  /**
   * Only stores the twelve providers. Nothing is requested from them until injectMembers, so
   * building the injector does no dependency work and only performs field assignments.
   */
  public MiniProfileDialogFragment_MembersInjector(Provider<SnsAppSpecifics> mAppSpecificsProvider, Provider<ConfigRepository> mConfigRepositoryProvider, Provider<SnsEconomyManager> mEconomyManagerProvider, Provider<GiftsRepository> mGiftsRepositoryProvider, Provider<SnsEconomy> mEconomyProvider, Provider<MiniProfileViewModel> mViewModelProvider, Provider<MiniProfileArgs> argsProvider, Provider<SnsFeatures> featuresProvider, Provider<SnsImageLoader> imageLoaderProvider, Provider<CompositeSnsTracker> trackerProvider, Provider<SnsTheme> injectedThemeProvider, Provider<CompositeBroadcastTracker> broadcastTrackerProvider) {
    this.mAppSpecificsProvider = mAppSpecificsProvider;
    this.mConfigRepositoryProvider = mConfigRepositoryProvider;
    this.mEconomyManagerProvider = mEconomyManagerProvider;
    this.mGiftsRepositoryProvider = mGiftsRepositoryProvider;
    this.mEconomyProvider = mEconomyProvider;
    this.mViewModelProvider = mViewModelProvider;
    this.argsProvider = argsProvider;
    this.featuresProvider = featuresProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.trackerProvider = trackerProvider;
    this.injectedThemeProvider = injectedThemeProvider;
    this.broadcastTrackerProvider = broadcastTrackerProvider;
  }

  /**
   * Returns a fresh injector on each call. Two injectors made from the same providers behave the
   * same because they keep no other state.
   */
  public static MembersInjector<MiniProfileDialogFragment> create(Provider<SnsAppSpecifics> mAppSpecificsProvider, Provider<ConfigRepository> mConfigRepositoryProvider, Provider<SnsEconomyManager> mEconomyManagerProvider, Provider<GiftsRepository> mGiftsRepositoryProvider, Provider<SnsEconomy> mEconomyProvider, Provider<MiniProfileViewModel> mViewModelProvider, Provider<MiniProfileArgs> argsProvider, Provider<SnsFeatures> featuresProvider, Provider<SnsImageLoader> imageLoaderProvider, Provider<CompositeSnsTracker> trackerProvider, Provider<SnsTheme> injectedThemeProvider, Provider<CompositeBroadcastTracker> broadcastTrackerProvider) {
    return new MiniProfileDialogFragment_MembersInjector(mAppSpecificsProvider, mConfigRepositoryProvider, mEconomyManagerProvider, mGiftsRepositoryProvider, mEconomyProvider, mViewModelProvider, argsProvider, featuresProvider, imageLoaderProvider, trackerProvider, injectedThemeProvider, broadcastTrackerProvider);
  }

  @Override
  public void injectMembers(MiniProfileDialogFragment instance) {
    // Assignment order follows the provider order: the six shared fields first, then the
    // fragment's own. An exception from any get() leaves the remaining fields unassigned.
    injectMAppSpecifics(instance, mAppSpecificsProvider.get());
    injectMConfigRepository(instance, mConfigRepositoryProvider.get());
    injectMEconomyManager(instance, mEconomyManagerProvider.get());
    injectMGiftsRepository(instance, mGiftsRepositoryProvider.get());
    injectMEconomy(instance, mEconomyProvider.get());
    injectMViewModel(instance, mViewModelProvider.get());
    // From here on the fields have no counterpart in the base injector. A null returned by any
    // provider is written without a check.
    injectArgs(instance, argsProvider.get());
    injectFeatures(instance, featuresProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectTracker(instance, trackerProvider.get());
    injectInjectedTheme(instance, injectedThemeProvider.get());
    injectBroadcastTracker(instance, broadcastTrackerProvider.get());
  }

  /**
   * The static helpers assign the field directly, so each target field must be accessible from
   * this package. They can be called on their own to set or replace a single dependency.
   */
  public static void injectMAppSpecifics(MiniProfileDialogFragment instance, SnsAppSpecifics mAppSpecifics) {
    instance.mAppSpecifics = mAppSpecifics;
  }

  public static void injectMConfigRepository(MiniProfileDialogFragment instance, ConfigRepository mConfigRepository) {
    instance.mConfigRepository = mConfigRepository;
  }

  public static void injectMEconomyManager(MiniProfileDialogFragment instance, SnsEconomyManager mEconomyManager) {
    instance.mEconomyManager = mEconomyManager;
  }

  public static void injectMGiftsRepository(MiniProfileDialogFragment instance, GiftsRepository mGiftsRepository) {
    instance.mGiftsRepository = mGiftsRepository;
  }

  public static void injectMEconomy(MiniProfileDialogFragment instance, SnsEconomy mEconomy) {
    instance.mEconomy = mEconomy;
  }

  public static void injectMViewModel(MiniProfileDialogFragment instance, MiniProfileViewModel mViewModel) {
    instance.mViewModel = mViewModel;
  }

  public static void injectArgs(MiniProfileDialogFragment instance, MiniProfileArgs args) {
    instance.args = args;
  }

  public static void injectFeatures(MiniProfileDialogFragment instance, SnsFeatures features) {
    instance.features = features;
  }

  public static void injectImageLoader(MiniProfileDialogFragment instance, SnsImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectTracker(MiniProfileDialogFragment instance, CompositeSnsTracker tracker) {
    instance.tracker = tracker;
  }

  /**
   * Like the other helpers, this overwrites any value already in the field, so injecting twice
   * replaces the objects from the first pass.
   */
  public static void injectInjectedTheme(MiniProfileDialogFragment instance, SnsTheme injectedTheme) {
    instance.injectedTheme = injectedTheme;
  }

  public static void injectBroadcastTracker(MiniProfileDialogFragment instance, CompositeBroadcastTracker broadcastTracker) {
    instance.broadcastTracker = broadcastTracker;
  }
}
