/*
 * Dagger factory that builds a new SnsCameras from the context provider on each get() call; it
 * caches no instance.
 */
package io.wondrous.sns.util;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SnsCameras_Factory implements Factory {
  public final Provider<Context> contextProvider;

  /**
   * The InstanceFactory passed in acts as the context provider and returns the same Context each
   * time.
   */
  public SnsCameras_Factory(InstanceFactory contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    return new SnsCameras(contextProvider.get());
  }
}
