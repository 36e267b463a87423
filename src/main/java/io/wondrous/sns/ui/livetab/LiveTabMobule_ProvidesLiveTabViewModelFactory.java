package io.wondrous.sns.ui.livetab;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Factory for the view model provider method of LiveTabMobule.
 */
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
