/*
 * Returns a new LiveTabPlayAnimationBadgeState from each get() call, while create() always hands
 * out the one shared factory instance.
 */
package io.wondrous.sns.ui.livetab;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@DaggerGenerated
@QualifierMetadata
public final class LiveTabPlayAnimationBadgeState_Factory implements Factory {
  @Override
  public final Object get() {
    return new LiveTabPlayAnimationBadgeState();
  }

  public static LiveTabPlayAnimationBadgeState_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * INSTANCE is built when this nested class is first initialised, which the JVM does once, on the
   * first create() call.
   */
  public static final class InstanceHolder {
    public static final LiveTabPlayAnimationBadgeState_Factory INSTANCE = new LiveTabPlayAnimationBadgeState_Factory();
  }
}
