package io.wondrous.sns.nextguest.navigation;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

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
public final class NextGuestNavigationModule_ProvidesNavigationViewModelFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
