package io.wondrous.sns.api.parse.di;

import io.wondrous.sns.api.parse.auth.ParseTokenHolder;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Has no dependencies, and each get() returns a new, separate ParseTokenHolder.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SnsParseApiModule_ProvidesTokenHolderFactory implements Factory<ParseTokenHolder> {
  @Override
  public ParseTokenHolder get() {
    return new ParseTokenHolder();
  }

  /**
   * This single shared factory instance can be reused because the factory holds no state.
   */
  public static final class InstanceHolder {
    public static final SnsParseApiModule_ProvidesTokenHolderFactory INSTANCE = new SnsParseApiModule_ProvidesTokenHolderFactory();
  }
}
