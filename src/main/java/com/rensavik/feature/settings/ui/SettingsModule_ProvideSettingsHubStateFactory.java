/*
 * Implements Dagger's Factory in raw, untyped form, so get is declared to return Object, and it
 * holds no fields.
 */
package com.rensavik.feature.settings.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SettingsModule_ProvideSettingsHubStateFactory implements Factory {
  @Override
  public Object get() {
    throw null;
  }
}
