/*
 * A Dagger-generated Factory for the module's view-model binding; calling get() returns nothing
 * and throws a NullPointerException, which Java raises when null is thrown.
 */
package io.wondrous.sns.levels.grantxp;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class ViewerGrantedXpModule_ProvidesViewerGrantedXpViewModelFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
