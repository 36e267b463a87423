/*
 * A raw Dagger Factory with no fields or injected dependencies; its single get() is typed to
 * return Object.
 */
package io.wondrous.sns.challenges.main;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ChallengesModule_ProvidesUserInfoFactory implements Factory {

  @Override
  public Object get() {
    throw null;
  }
}
