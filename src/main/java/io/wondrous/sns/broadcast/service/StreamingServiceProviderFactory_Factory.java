/*
 * Supplies StreamingServiceProviderFactory objects with no dependencies; get constructs a new one
 * on each call.
 */
package io.wondrous.sns.broadcast.service;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class StreamingServiceProviderFactory_Factory implements Factory {

  public @Override
  final Object get() {
    return new StreamingServiceProviderFactory();
  }

  public static final class InstanceHolder {
    static {
      new StreamingServiceProviderFactory_Factory();
    }
  }
}
