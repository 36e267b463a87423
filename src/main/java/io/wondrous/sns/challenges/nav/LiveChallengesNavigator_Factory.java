/*
 * Creates LiveChallengesNavigator objects with no dependencies; get() calls the no-argument
 * constructor, so every call returns a new navigator.
 */
package io.wondrous.sns.challenges.nav;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LiveChallengesNavigator_Factory implements Factory<LiveChallengesNavigator> {

  @Override
  public LiveChallengesNavigator get() {
    return new LiveChallengesNavigator();
  }

  /**
   * Constructs one factory in a static block when the holder is first initialized.
   */
  public static final class InstanceHolder {
    static {
      new LiveChallengesNavigator_Factory();
    }
  }
}
