package io.wondrous.sns.nextguest.settings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Holds no provider fields, so get() depends on no other binding in the graph.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class NextGuestSettingsModule_ProvidesViewModelFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
