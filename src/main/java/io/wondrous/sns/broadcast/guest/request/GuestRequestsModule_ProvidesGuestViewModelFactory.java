/*
 * A Dagger Factory entry for the guest requests module's view model binding; the raw Factory type
 * is why unchecked and rawtypes warnings are suppressed.
 */
package io.wondrous.sns.broadcast.guest.request;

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
public final class GuestRequestsModule_ProvidesGuestViewModelFactory implements Factory {


  @Override
  public Object get() {
    throw null;
  }
}
