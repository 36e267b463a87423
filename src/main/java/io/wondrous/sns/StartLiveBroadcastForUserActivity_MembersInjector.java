/*
 * Dagger members injector for StartLiveBroadcastForUserActivity. It holds one provider per @Inject
 * field, and injectMembers asks each provider for a value and writes it into the matching public
 * field of the activity. The static inject methods each write one field and can also be called on
 * their own.
 */
package io.wondrous.sns;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.data.VideoRepository;
import javax.inject.Provider;

/**
 * Sets the @Inject members of StartLiveBroadcastForUserActivity.
 */
@DaggerGenerated
@QualifierMetadata
public final class StartLiveBroadcastForUserActivity_MembersInjector implements MembersInjector<StartLiveBroadcastForUserActivity> {
  private final Provider<SnsAppSpecifics> mAppSpecificsProvider;

  private final Provider<VideoRepository> mVideoRepositoryProvider;

  public StartLiveBroadcastForUserActivity_MembersInjector(Provider<SnsAppSpecifics> mAppSpecificsProvider, Provider<VideoRepository> mVideoRepositoryProvider) {
    this.mAppSpecificsProvider = mAppSpecificsProvider;
    this.mVideoRepositoryProvider = mVideoRepositoryProvider;
  }

  public static MembersInjector<StartLiveBroadcastForUserActivity> create(Provider<SnsAppSpecifics> mAppSpecificsProvider, Provider<VideoRepository> mVideoRepositoryProvider) {
    return new StartLiveBroadcastForUserActivity_MembersInjector(mAppSpecificsProvider, mVideoRepositoryProvider);
  }

  @Override
  public void injectMembers(StartLiveBroadcastForUserActivity instance) {
    injectMAppSpecifics(instance, mAppSpecificsProvider.get());
    injectMVideoRepository(instance, mVideoRepositoryProvider.get());
  }

  public static void injectMAppSpecifics(StartLiveBroadcastForUserActivity instance, SnsAppSpecifics mAppSpecifics) {
    instance.mAppSpecifics = mAppSpecifics;
  }

  public static void injectMVideoRepository(StartLiveBroadcastForUserActivity instance, VideoRepository mVideoRepository) {
    instance.mVideoRepository = mVideoRepository;
  }
}
