/*
 * A Dagger Factory with no fields and no constructor arguments, so it takes no dependencies and
 * keeps no state.
 */
package io.wondrous.sns.block;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BlockDurationMenuModule_ProvidesViewModelFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
