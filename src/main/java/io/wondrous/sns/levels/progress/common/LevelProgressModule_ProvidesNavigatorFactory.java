/*
 * A Dagger-generated Factory for the progress module's navigator binding; get() returns nothing
 * and throws a NullPointerException when called.
 */
package io.wondrous.sns.levels.progress.common;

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
public final class LevelProgressModule_ProvidesNavigatorFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
