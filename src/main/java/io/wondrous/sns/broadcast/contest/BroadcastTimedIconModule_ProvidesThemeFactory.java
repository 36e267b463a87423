package io.wondrous.sns.broadcast.contest;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Has no fields, so it is built with the implicit no-argument constructor.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class BroadcastTimedIconModule_ProvidesThemeFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
