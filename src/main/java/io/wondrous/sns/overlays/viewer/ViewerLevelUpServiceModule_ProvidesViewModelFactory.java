package io.wondrous.sns.overlays.viewer;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Dagger factory for the module's view-model binding; it has no dependency fields.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ViewerLevelUpServiceModule_ProvidesViewModelFactory implements Factory {

  @Override
  public final Object get() {
    throw null;
  }

}
