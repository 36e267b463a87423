package io.wondrous.sns.util;

import android.content.Context;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.InstanceFactory;
import sns.dagger.internal.Provider;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Generated factory that builds a new SnsCameras from the provided Context on every get() call,
 * with no caching.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SnsCameras_Factory implements Factory {
  public final Provider<Context> contextProvider;

  public SnsCameras_Factory(InstanceFactory contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    return new SnsCameras(contextProvider.get());
  }
}
