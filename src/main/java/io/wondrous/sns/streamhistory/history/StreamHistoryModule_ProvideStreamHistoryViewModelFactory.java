package io.wondrous.sns.streamhistory.history;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class StreamHistoryModule_ProvideStreamHistoryViewModelFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
