/*
 * Creates a new ParseTokenHolder on every get; the factory has no dependencies.
 */
package io.wondrous.sns.api.parse.di;

import io.wondrous.sns.api.parse.auth.ParseTokenHolder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SnsParseApiModule_ProvidesTokenHolderFactory implements Factory<ParseTokenHolder> {
  @Override
  public ParseTokenHolder get() {
    return new ParseTokenHolder();
  }

  /**
   * Holds a single shared factory instance, which is enough because the factory has no state; the
   * JVM creates INSTANCE the first time InstanceHolder is accessed.
   */
  public static final class InstanceHolder {
    public static final SnsParseApiModule_ProvidesTokenHolderFactory INSTANCE = new SnsParseApiModule_ProvidesTokenHolderFactory();
  }
}
