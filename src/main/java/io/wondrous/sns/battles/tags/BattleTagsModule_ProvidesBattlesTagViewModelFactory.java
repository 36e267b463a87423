/*
 * Implements the Dagger Factory interface with a get() that always executes throw null, so every
 * call raises a NullPointerException and no value is returned.
 */
package io.wondrous.sns.battles.tags;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class BattleTagsModule_ProvidesBattlesTagViewModelFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
