/*
 * A Dagger factory for the progress-changed data binding of the challenges module. It holds no
 * fields and no state, so get() needs no setup.
 */
package io.wondrous.sns.challenges.realtime.toast.progress.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ChallengesProgressChangedModule_ProvidesProgressChangedDataFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
