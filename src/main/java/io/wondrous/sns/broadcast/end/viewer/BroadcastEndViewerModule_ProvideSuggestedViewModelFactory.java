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
public final class BroadcastEndViewerModule_ProvideSuggestedViewModelFactory implements Factory {
  // This factory has no dependencies, and its get() never yields a suggested view model instance.
  @Override
  public final Object get() {
    // Always fails with a NullPointerException
    throw null;
  }
}
