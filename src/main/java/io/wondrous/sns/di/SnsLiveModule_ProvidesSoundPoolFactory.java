/*
 * Provides a SoundPool for short sound effects, tagged as game usage with sonification content and
 * limited to two simultaneous streams. get() calls the static builder directly, so every request
 * yields a new, unshared pool.
 */
package io.wondrous.sns.di;

import android.media.AudioAttributes;
import android.media.SoundPool;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SnsLiveModule_ProvidesSoundPoolFactory implements Factory {
  public static SoundPool providesSoundPool() {
    AudioAttributes attributes = new AudioAttributes.Builder()
        .setUsage(AudioAttributes.USAGE_GAME)
        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
        .build();
    SoundPool pool = new SoundPool.Builder().setMaxStreams(2).setAudioAttributes(attributes).build();
    // Dagger's check throws a NullPointerException if the builder ever returns null.
    Preconditions.checkNotNullFromProvides(pool);
    return pool;
  }

  @Override
  public final Object get() {
    return providesSoundPool();
  }

  public static final class InstanceHolder {
    static {
      new SnsLiveModule_ProvidesSoundPoolFactory();
    }
  }
}
