/*
 * Dagger factory whose get returns Boolean.TRUE on every call. InstanceHolder keeps one shared
 * instance, built when the holder class first loads, for callers to reuse.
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
public final class ContentVariableViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public final Object get() {
    return Boolean.TRUE;
  }

  public static final class InstanceHolder {
    public static final ContentVariableViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ContentVariableViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
