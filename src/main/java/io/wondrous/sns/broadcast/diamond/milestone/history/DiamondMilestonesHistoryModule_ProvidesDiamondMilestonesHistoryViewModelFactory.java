/*
 * Declares a Dagger Factory for the history module's history view model binding; it has no fields
 * or constructor parameters, so it keeps no state.
 */
package io.wondrous.sns.broadcast.diamond.milestone.history;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class DiamondMilestonesHistoryModule_ProvidesDiamondMilestonesHistoryViewModelFactory implements Factory {
  @Override
  public Object get() {
    throw null;
  }
}
