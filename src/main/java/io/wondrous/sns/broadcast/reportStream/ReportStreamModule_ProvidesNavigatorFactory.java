package io.wondrous.sns.broadcast.reportStream;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Dagger factory with no dependencies. The scope and qualifier annotations carry no values.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ReportStreamModule_ProvidesNavigatorFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
