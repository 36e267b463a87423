package io.wondrous.sns.broadcast.end.viewer;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BroadcastEndViewerModule_ProvidesBroadcastEndViewerViewModelFactory implements Factory {
  // This factory has no dependencies, and its get() never returns a BroadcastEndViewerViewModel
  // instance to callers.
  @Override
  public final Object get() {
    // Always fails with a NullPointerException
    throw null;
  }
}
