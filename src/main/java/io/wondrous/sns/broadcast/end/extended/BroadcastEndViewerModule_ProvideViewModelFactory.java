/*
 * A stateless Dagger Factory for the view model binding with no fields; unlike the source-tag
 * factories beside it, it keeps no shared singleton instance.
 */
package io.wondrous.sns.broadcast.end.extended;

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
public final class BroadcastEndViewerModule_ProvideViewModelFactory implements Factory {
  @Override
  public final Object get() {
    // Always fails with a NullPointerException
    throw null;
  }
}
