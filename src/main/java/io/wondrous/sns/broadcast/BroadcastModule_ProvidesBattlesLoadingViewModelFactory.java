/*
 * A Dagger factory for the broadcast module's battles loading view model binding, with no fields
 * and only the implicit constructor.
 */
package io.wondrous.sns.broadcast;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class BroadcastModule_ProvidesBattlesLoadingViewModelFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
