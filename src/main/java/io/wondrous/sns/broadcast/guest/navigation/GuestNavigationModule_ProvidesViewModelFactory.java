package io.wondrous.sns.broadcast.guest.navigation;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Dagger factory for the guest navigation module's view model binding; it holds no dependencies.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GuestNavigationModule_ProvidesViewModelFactory implements Factory {


  @Override
  public Object get() {
    throw null;
  }
}
