/*
 * Dagger-generated factory class for the Android navigation controller binding, carrying Dagger's
 * generated, qualifier and scope metadata annotations.
 */
package io.wondrous.sns.util.navigation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AndroidNavigationController_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
