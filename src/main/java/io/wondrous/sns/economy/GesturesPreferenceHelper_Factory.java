/*
 * Creates a GesturesPreferenceHelper from a Context supplied by a Dagger InstanceFactory, which
 * returns the single instance it was built with, so every helper made by get() receives that same
 * Context.
 */
package io.wondrous.sns.economy;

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
public final class GesturesPreferenceHelper_Factory implements Factory {
  public final Provider<Context> appContextProvider;

  public GesturesPreferenceHelper_Factory(InstanceFactory appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public final Object get() {
    return new GesturesPreferenceHelper(appContextProvider.get());
  }
}
