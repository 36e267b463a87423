/*
 * Raw-typed Dagger Factory for the takeover module's view model binding. It stores no providers
 * and takes no dependencies, and callers receive a plain Object rather than a typed view model.
 */
package io.wondrous.sns.favorites.notifications.takeover;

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
public final class FavoriteNotificationsTakeoverModule_ProvidesViewModelFactory implements Factory {
  @Override
  public Object get() {
    // Always fails with a NullPointerException.
    throw null;
  }
}
