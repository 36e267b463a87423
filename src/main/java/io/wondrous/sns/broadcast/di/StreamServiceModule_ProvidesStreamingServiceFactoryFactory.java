/*
 * Dagger factory for the streaming service factory binding whose get() never returns a value,
 * because throwing null raises a NullPointerException.
 */
package io.wondrous.sns.broadcast.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class StreamServiceModule_ProvidesStreamingServiceFactoryFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
