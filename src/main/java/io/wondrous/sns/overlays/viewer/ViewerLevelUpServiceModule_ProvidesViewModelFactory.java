/*
 * Dagger factory class for the level-up module's view-model provision; it holds no dependencies
 * and has no create method.
 */
package io.wondrous.sns.overlays.viewer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ViewerLevelUpServiceModule_ProvidesViewModelFactory implements Factory {

  @Override
  public final Object get() {
    throw null;
  }

}
