/*
 * A final, stateless class fitting the raw Factory type. Its get() is typed as Object, and
 * rawtypes and unchecked warnings are suppressed.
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
public final class NextGuestNavigationModule_ProvidesViewModelFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
