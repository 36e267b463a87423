/*
 * Creates a new RuntimeBroadcastEventManager with no arguments on each get call. The factory
 * itself is a single shared instance: create always returns the one held by InstanceHolder.
 */
package io.wondrous.sns.broadcast.events;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RuntimeBroadcastEventManager_Factory implements Factory<RuntimeBroadcastEventManager> {
  @Override
  public RuntimeBroadcastEventManager get() {
    return new RuntimeBroadcastEventManager();
  }

  public static RuntimeBroadcastEventManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  // The nested holder means INSTANCE is built only when the holder is first used, which relies on
  // Java's lazy class initialisation.
  public static final class InstanceHolder {
    public static final RuntimeBroadcastEventManager_Factory INSTANCE = new RuntimeBroadcastEventManager_Factory();
  }
}
