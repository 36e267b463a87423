/*
 * get throws NullPointerException on every call, so UserVideoPagingViewModel_Factory never
 * produces an instance for a caller.
 */
package com.rensavik.android.user_video.consume;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UserVideoPagingViewModel_Factory implements Factory {
  @Override
  public final Object get() {
    throw new NullPointerException();
  }
}
