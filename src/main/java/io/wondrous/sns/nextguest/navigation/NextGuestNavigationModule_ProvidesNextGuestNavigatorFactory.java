/*
 * A final Factory without fields, declared with the raw type, so get() returns Object. The
 * unchecked and rawtypes warnings are suppressed.
 */
package io.wondrous.sns.nextguest.navigation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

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
