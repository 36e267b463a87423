package io.wondrous.sns.nextguest.navigation;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Declares no providers of its own, so get() takes nothing from other factories.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class NextGuestNavigationModule_ProvidesNextGuestNavigatorFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
