/*
 * Supplies DebugConfigContainerCallbacks through Dagger's Factory. It needs no inputs, so create
 * always returns a single shared factory held in InstanceHolder, while get and newInstance
 * construct a new callbacks object each time.
 */
package io.wondrous.sns.data.config.internal;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DebugConfigContainerCallbacks_Factory implements Factory<DebugConfigContainerCallbacks> {
  @Override
  public DebugConfigContainerCallbacks get() {
    return newInstance();
  }

  public static DebugConfigContainerCallbacks_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DebugConfigContainerCallbacks newInstance() {
    return new DebugConfigContainerCallbacks();
  }

  /**
   * Class initialization builds INSTANCE once, on the first access from create.
   */
  public static final class InstanceHolder {
    static final DebugConfigContainerCallbacks_Factory INSTANCE = new DebugConfigContainerCallbacks_Factory();

    private InstanceHolder() {}
  }
}
