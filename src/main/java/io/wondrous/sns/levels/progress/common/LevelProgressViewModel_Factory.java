/*
 * Creates a new LevelProgressViewModel on each get() call from a user id and a
 * LevelProgressSource. Both values come from factories whose get() returns Object and are cast
 * before being passed to the constructor.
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
public final class LevelProgressViewModel_Factory implements Factory {
  public final LevelProgressModule_ProvidesUserIdFactory userIdProvider;

  // This field is typed only as a raw Factory, so the compiler cannot check what it returns; the
  // cast in get() is the only type check.
  public final Factory levelsSourceProvider;

  public LevelProgressViewModel_Factory(LevelProgressModule_ProvidesUserIdFactory userIdProvider,
      Factory levelsSourceProvider) {
    this.userIdProvider = userIdProvider;
    this.levelsSourceProvider = levelsSourceProvider;
  }

  @Override
  public final Object get() {
    String userId = (String) userIdProvider.get();
    // A factory that returns some other type fails here with ClassCastException; a null result
    // passes the cast and reaches the constructor unchanged.
    LevelProgressSource levelProgressSource = (LevelProgressSource) levelsSourceProvider.get();
    return new LevelProgressViewModel(userId, levelProgressSource);
  }
}
