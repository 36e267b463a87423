/*
 * Builds a new LiveNextGuestNavigator on each get() call and needs no dependencies.
 */
package io.wondrous.sns.nextguest.navigation;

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
public final class LiveNextGuestNavigator_Factory implements Factory {
  @Override
  public final Object get() {
    return new LiveNextGuestNavigator();
  }

  // The holder idiom creates INSTANCE only when this nested class is first initialized, and the
  // JVM does that once.
  public static final class InstanceHolder {
    private static final LiveNextGuestNavigator_Factory INSTANCE = new LiveNextGuestNavigator_Factory();
  }
}
