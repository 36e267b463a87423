/*
 * Dagger factory for OverlayContentViewModel, which takes no dependencies. create() returns one
 * shared factory instance, while get() builds a new view model on every call.
 */
package io.wondrous.sns.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OverlayContentViewModel_Factory implements Factory {
  @Override
  public final Object get() {
    return new OverlayContentViewModel();
  }

  public static OverlayContentViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  // Holder class for the shared factory; the JVM initialises it once, on its first use, so
  // INSTANCE is created on the first create() call.
  public static final class InstanceHolder {
    public static final OverlayContentViewModel_Factory INSTANCE = new OverlayContentViewModel_Factory();
  }
}
