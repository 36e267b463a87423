/*
 * Supplies the channel token manager for video calls, which is always the shared NoOpTokenManager
 * singleton.
 */
package io.wondrous.sns.videocalling;

import com.meetme.broadcast.data.tokens.NoOpTokenManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class VideoCallModule_ProvidesChannelTokenManagerFactory implements Factory {
  @Override
  public final Object get() {
    NoOpTokenManager manager = NoOpTokenManager.INSTANCE;
    // Dagger's non-null check for provider methods; a null INSTANCE would fail here rather than
    // reach the caller.
    Preconditions.checkNotNullFromProvides(manager);
    return manager;
  }

  /**
   * Holder idiom: the single factory is created when this holder class is first initialized.
   */
  public static final class InstanceHolder {
    private static final VideoCallModule_ProvidesChannelTokenManagerFactory INSTANCE = new VideoCallModule_ProvidesChannelTokenManagerFactory();
  }
}
