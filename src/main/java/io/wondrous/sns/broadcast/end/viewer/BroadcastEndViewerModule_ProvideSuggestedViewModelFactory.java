/*
 * A stateless Dagger Factory in the viewer package for the suggested view model; it has no
 * constructor parameters, and get is declared to return raw Object.
 */
package io.wondrous.sns.broadcast.end.viewer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BroadcastEndViewerModule_ProvideSuggestedViewModelFactory implements Factory {
  @Override
  public final Object get() {
    // Always fails with a NullPointerException
    throw null;
  }
}
