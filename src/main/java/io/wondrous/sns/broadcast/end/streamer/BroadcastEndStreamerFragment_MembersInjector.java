/*
 * Fills the four injected fields of a BroadcastEndStreamerFragment: injectMembers calls each
 * stored Provider once and hands the result to a static setter that assigns the field directly.
 * This fragment receives a ViewModelProvider.Factory rather than view model instances, whereas the
 * viewer and extended fragments have their view models injected.
 */
package io.wondrous.sns.broadcast.end.streamer;

import androidx.lifecycle.ViewModelProvider;
import com.selvetor.sns.features.SnsFeatures;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.LiveFlags;
import io.wondrous.sns.SnsImageLoader;
import javax.inject.Provider;

/**
 * Sets the @Inject members of BroadcastEndStreamerFragment.
 */
@DaggerGenerated
@QualifierMetadata
public final class BroadcastEndStreamerFragment_MembersInjector implements MembersInjector<BroadcastEndStreamerFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<SnsFeatures> snsFeaturesProvider;

  private final Provider<LiveFlags> liveFlagsProvider;

  private final Provider<SnsImageLoader> imageLoaderProvider;

  /**
   * Only stores the providers; nothing is resolved until injectMembers.
   */
  public BroadcastEndStreamerFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<SnsFeatures> snsFeaturesProvider, Provider<LiveFlags> liveFlagsProvider, Provider<SnsImageLoader> imageLoaderProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.snsFeaturesProvider = snsFeaturesProvider;
    this.liveFlagsProvider = liveFlagsProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  /**
   * Builds a new injector per call, equal to using the constructor.
   */
  public static MembersInjector<BroadcastEndStreamerFragment> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<SnsFeatures> snsFeaturesProvider, Provider<LiveFlags> liveFlagsProvider, Provider<SnsImageLoader> imageLoaderProvider) {
    return new BroadcastEndStreamerFragment_MembersInjector(viewModelFactoryProvider, snsFeaturesProvider, liveFlagsProvider, imageLoaderProvider);
  }

  @Override
  public void injectMembers(BroadcastEndStreamerFragment instance) {
    // Calls run in declaration order, each get once per injection; if one throws, the fields set
    // before it stay set and the later ones stay unchanged.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectSnsFeatures(instance, snsFeaturesProvider.get());
    injectLiveFlags(instance, liveFlagsProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  /**
   * Direct field write with no null check; the field must be visible to this package for the
   * assignment to compile.
   */
  public static void injectViewModelFactory(BroadcastEndStreamerFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectSnsFeatures(BroadcastEndStreamerFragment instance, SnsFeatures snsFeatures) {
    instance.snsFeatures = snsFeatures;
  }

  public static void injectLiveFlags(BroadcastEndStreamerFragment instance, LiveFlags liveFlags) {
    instance.liveFlags = liveFlags;
  }

  public static void injectImageLoader(BroadcastEndStreamerFragment instance, SnsImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
