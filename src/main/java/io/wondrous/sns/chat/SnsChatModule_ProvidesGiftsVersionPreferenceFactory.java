package io.wondrous.sns.chat;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Dagger factory for the module's gifts version preference binding, exposed only as a raw Factory.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SnsChatModule_ProvidesGiftsVersionPreferenceFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
