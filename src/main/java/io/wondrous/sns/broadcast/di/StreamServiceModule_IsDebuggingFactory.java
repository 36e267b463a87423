/*
 * Dagger factory that turns the optional debug flag held in an InstanceFactory into a definite
 * boolean.
 */
package io.wondrous.sns.broadcast.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class StreamServiceModule_IsDebuggingFactory implements Factory {
  public final InstanceFactory debuggingProvider;

  public StreamServiceModule_IsDebuggingFactory(InstanceFactory debuggingProvider) {
    this.debuggingProvider = debuggingProvider;
  }

  @Override
  public final Object get() {
    // A missing value means not debugging
    Boolean debugging = (Boolean) debuggingProvider.get();
    // This never yields null: null becomes false, Boolean.TRUE becomes true, and the primitive is
    // boxed back into an Object.
    return debugging == null ? false : debugging.booleanValue();
  }
}
