/*
 * Dagger Factory with no fields and no constructor, so nothing is injected into it; get is its
 * only declared member.
 */
package io.wondrous.sns.battles.duration;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class BattlesDurationViewModel_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
