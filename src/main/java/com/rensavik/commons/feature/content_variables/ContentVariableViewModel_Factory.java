/*
 * Dagger factory for the content variable view model, carrying empty scope and qualifier metadata
 * and suppressing raw type warnings.
 */
package com.rensavik.commons.feature.content_variables;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ContentVariableViewModel_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
