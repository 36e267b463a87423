/*
 * Dagger factory for the shoutout module's view model binding. Its get() returns no object, so
 * whoever requests this binding through it gets the exception instead.
 */
package io.wondrous.sns.consumables.shoutout;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConsumablesShoutoutModule_ProvidesViewModelFactory implements Factory {
  @Override
  public final Object get() {
    // Always fails with a NullPointerException.
    throw null;
  }
}
