package io.wondrous.sns.battles.duration;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Factory is raw, so get() is typed to return Object, not a view model.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class BattlesDurationViewModel_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
