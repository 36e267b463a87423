/*
 * Raw Factory for the shoutouts module's view model binding. Its get method throws a
 * NullPointerException rather than returning a value.
 */
package io.wondrous.sns.chat.shoutouts;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ShoutoutsModule_ProvidesViewModelFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
