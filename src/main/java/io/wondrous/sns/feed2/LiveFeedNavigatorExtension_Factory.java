/*
 * Dagger Factory for LiveFeedNavigatorExtension that holds no providers, so get has no
 * dependencies to fetch and yields no instance.
 */
package io.wondrous.sns.feed2;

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
public final class LiveFeedNavigatorExtension_Factory implements Factory<LiveFeedNavigatorExtension> {
  @Override
  public LiveFeedNavigatorExtension get() {
    // Always fails with a NullPointerException.
    throw null;
  }
}
