/*
 * Dagger factory for the view media view model, carrying empty scope and qualifier metadata and
 * suppressing raw type warnings.
 */
package com.rensavik.commons.feature.media;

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
public final class ViewMediaViewModel_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
