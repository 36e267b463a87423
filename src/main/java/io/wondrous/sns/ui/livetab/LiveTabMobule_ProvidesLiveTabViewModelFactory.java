/*
 * Factory slot for the live tab view model binding; it holds no providers and builds no object in
 * get().
 */
package io.wondrous.sns.ui.livetab;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@DaggerGenerated
@QualifierMetadata
public final class LiveTabMobule_ProvidesLiveTabViewModelFactory implements Factory {
  @Override
  public final Object get() {
    // Always throws a NullPointerException.
    throw null;
  }
}
