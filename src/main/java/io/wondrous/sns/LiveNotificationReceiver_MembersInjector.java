/*
 * Supplies a LiveNotificationReceiver's three injected fields: app specifics, video repository and
 * Rx transformer. The constructor or create stores one provider for each. injectMembers fetches a
 * value from each in that order and passes it to a public static setter that writes the field
 * directly.
 */
package io.wondrous.sns;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.data.VideoRepository;
import io.wondrous.sns.data.rx.RxTransformer;
import javax.inject.Provider;

/**
 * Sets the @Inject members of LiveNotificationReceiver.
 */
@DaggerGenerated
@QualifierMetadata
public final class LiveNotificationReceiver_MembersInjector implements MembersInjector<LiveNotificationReceiver> {
  private final Provider<SnsAppSpecifics> mAppSpecificsProvider;

  private final Provider<VideoRepository> mVideoRepositoryProvider;

  private final Provider<RxTransformer> mRxTransformerProvider;

  public LiveNotificationReceiver_MembersInjector(Provider<SnsAppSpecifics> mAppSpecificsProvider, Provider<VideoRepository> mVideoRepositoryProvider, Provider<RxTransformer> mRxTransformerProvider) {
    this.mAppSpecificsProvider = mAppSpecificsProvider;
    this.mVideoRepositoryProvider = mVideoRepositoryProvider;
    this.mRxTransformerProvider = mRxTransformerProvider;
  }

  public static MembersInjector<LiveNotificationReceiver> create(Provider<SnsAppSpecifics> mAppSpecificsProvider, Provider<VideoRepository> mVideoRepositoryProvider, Provider<RxTransformer> mRxTransformerProvider) {
    return new LiveNotificationReceiver_MembersInjector(mAppSpecificsProvider, mVideoRepositoryProvider, mRxTransformerProvider);
  }

  /**
   * The fetches run in order; if a provider throws, the fields after it keep their earlier values.
   * A second call re-fetches all three and overwrites them.
   */
  @Override
  public void injectMembers(LiveNotificationReceiver instance) {
    injectMAppSpecifics(instance, mAppSpecificsProvider.get());
    injectMVideoRepository(instance, mVideoRepositoryProvider.get());
    injectMRxTransformer(instance, mRxTransformerProvider.get());
  }

  public static void injectMAppSpecifics(LiveNotificationReceiver instance, SnsAppSpecifics mAppSpecifics) {
    instance.mAppSpecifics = mAppSpecifics;
  }

  /**
   * The receiver calls endBroadcast or endViewingBroadcast on this repository, so it must be set
   * before a message is handled.
   */
  public static void injectMVideoRepository(LiveNotificationReceiver instance, VideoRepository mVideoRepository) {
    instance.mVideoRepository = mVideoRepository;
  }

  public static void injectMRxTransformer(LiveNotificationReceiver instance, RxTransformer mRxTransformer) {
    instance.mRxTransformer = mRxTransformer;
  }
}
