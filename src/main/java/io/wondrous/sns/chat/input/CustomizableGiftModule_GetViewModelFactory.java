/*
 * Raw Factory for the customizable gift module's view model binding. Its get method throws a
 * NullPointerException instead of returning a value.
 */
package io.wondrous.sns.chat.input;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CustomizableGiftModule_GetViewModelFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
