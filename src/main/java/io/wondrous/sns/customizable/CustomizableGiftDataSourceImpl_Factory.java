package io.wondrous.sns.customizable;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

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
public final class CustomizableGiftDataSourceImpl_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
