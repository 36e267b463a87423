/*
 * Supplies a guest navigator for the navigation module. Each get() builds a new GuestNavigatorImpl
 * with no dependencies, so this factory never hands out a shared instance.
 */
package io.wondrous.sns.broadcast.guest.navigation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GuestNavigationModule_ProvidesGuestNavigatorFactory implements Factory {
  @Override
  public Object get() {
    return new GuestNavigatorImpl();
  }

  // Its static block runs once, when the holder class is first initialized.
  public static final class InstanceHolder {
    static {
      new GuestNavigationModule_ProvidesGuestNavigatorFactory();
    }
  }
}
