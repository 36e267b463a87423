package io.wondrous.sns.broadcast.events;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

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

  // Always returns the one shared factory; get still builds a fresh manager on every call.
  public static RuntimeBroadcastEventManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  // The holder class keeps the shared factory from being created until create first touches it.
  public static final class InstanceHolder {
    public static final RuntimeBroadcastEventManager_Factory INSTANCE = new RuntimeBroadcastEventManager_Factory();
  }
}
