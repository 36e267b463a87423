package io.wondrous.sns.di;

import android.os.Looper;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.Preconditions;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SnsCoreModule_ProvidesMainLooperFactory implements Factory {
  @Override
  public final Object get() {
    // The main looper is process-wide, so every call returns the same instance.
    Looper mainLooper = Looper.getMainLooper();
    Preconditions.checkNotNullFromProvides(mainLooper);
    return mainLooper;
  }

  /**
   * Holder class gives one shared instance, created on first access. The factory has no state, so
   * sharing is fine.
   */
  public static final class InstanceHolder {
    static final SnsCoreModule_ProvidesMainLooperFactory INSTANCE = new SnsCoreModule_ProvidesMainLooperFactory();
  }
}
