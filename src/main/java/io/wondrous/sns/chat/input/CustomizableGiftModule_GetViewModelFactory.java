package io.wondrous.sns.chat.input;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Factory for the customizable gift view model.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CustomizableGiftModule_GetViewModelFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
