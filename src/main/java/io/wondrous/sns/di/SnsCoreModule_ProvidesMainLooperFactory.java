/*
 * Dagger factory for the main-thread Looper. It reads Looper.getMainLooper() and null-checks the
 * result on every get(). It takes no inputs, so a single shared instance is enough.
 */
package io.wondrous.sns.di;

import android.os.Looper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SnsCoreModule_ProvidesMainLooperFactory implements Factory {
  @Override
  public final Object get() {
    Looper mainLooper = Looper.getMainLooper();
    Preconditions.checkNotNullFromProvides(mainLooper);
    return mainLooper;
  }

  /**
   * Holder idiom: INSTANCE is created when this nested class first loads, with no explicit
   * locking.
   */
  public static final class InstanceHolder {
    static final SnsCoreModule_ProvidesMainLooperFactory INSTANCE = new SnsCoreModule_ProvidesMainLooperFactory();
  }
}
