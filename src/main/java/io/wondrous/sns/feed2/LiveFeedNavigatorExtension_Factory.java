package io.wondrous.sns.feed2;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Any binding that resolves LiveFeedNavigatorExtension through this factory ends in an exception
 * at get().
 */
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
