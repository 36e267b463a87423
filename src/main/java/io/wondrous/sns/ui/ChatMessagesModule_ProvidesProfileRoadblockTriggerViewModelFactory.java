package io.wondrous.sns.ui;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ChatMessagesModule_ProvidesProfileRoadblockTriggerViewModelFactory implements Factory {
  @Override
  public final Object get() {
    // Every call throws NullPointerException; no instance is produced.
    throw null;
  }
}
