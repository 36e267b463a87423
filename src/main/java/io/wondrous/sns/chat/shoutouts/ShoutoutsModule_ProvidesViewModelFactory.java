package io.wondrous.sns.chat.shoutouts;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Factory for the shoutouts view model.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ShoutoutsModule_ProvidesViewModelFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
