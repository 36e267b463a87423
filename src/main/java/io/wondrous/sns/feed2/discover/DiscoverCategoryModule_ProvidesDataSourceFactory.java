/*
 * A Dagger Factory whose get() returns no object: its body is throw null, so any call raises a
 * NullPointerException.
 */
package io.wondrous.sns.feed2.discover;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DiscoverCategoryModule_ProvidesDataSourceFactory implements
    Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
