/*
 * A Dagger factory for the Bouncers module's view model binding. It declares no fields and no
 * constructor, so only the implicit default constructor exists.
 */
package io.wondrous.sns.bouncers;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class BouncersModule_ProvideViewModelFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
