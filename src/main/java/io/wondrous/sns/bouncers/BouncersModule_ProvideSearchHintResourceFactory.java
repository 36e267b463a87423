/*
 * A Dagger factory for the Bouncers module's search hint binding, marked with qualifier and scope
 * metadata. It has a no-argument constructor and keeps no provider fields.
 */
package io.wondrous.sns.bouncers;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class BouncersModule_ProvideSearchHintResourceFactory implements Factory {
  public BouncersModule_ProvideSearchHintResourceFactory() {
  }

  @Override
  public final Object get() {
    throw null;
  }
}
