/*
 * Factory marked as Dagger-generated that stores no providers and whose get() reads no
 * dependencies.
 */
package io.wondrous.sns.streamhistory.history;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class StreamHistoryModule_ProvideStreamHistoryViewModelFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
