/*
 * A Dagger factory for the chat module's broadcast view model binding. It holds no fields or
 * state.
 */
package io.wondrous.sns.chat;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SnsChatModule_ProvidesBroadcastViewModelFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
