package io.wondrous.sns.challenges.realtime.toast.progress.di;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Dagger factory for this module's progress-changed data binding, exposed only as a raw Factory.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ChallengesProgressChangedModule_ProvidesProgressChangedDataFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
