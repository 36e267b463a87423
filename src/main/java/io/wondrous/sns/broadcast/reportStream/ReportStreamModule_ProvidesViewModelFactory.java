/*
 * A Dagger Factory type carrying Dagger's generated-code, scope and qualifier metadata
 * annotations; it holds no providers and no state.
 */
package io.wondrous.sns.broadcast.reportStream;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ReportStreamModule_ProvidesViewModelFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
