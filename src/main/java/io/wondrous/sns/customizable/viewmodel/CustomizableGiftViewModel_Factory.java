package io.wondrous.sns.customizable.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Raw Factory with no provider fields, so get() gets no dependencies and returns Object.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
@QualifierMetadata
@ScopeMetadata
public final class CustomizableGiftViewModel_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
