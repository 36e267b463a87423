/*
 * Dagger Factory whose get() runs throw null, raising a NullPointerException rather than handing
 * any object back.
 */
package com.rensavik.android.chat;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ChatHubViewModel_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
