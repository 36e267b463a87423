package io.wondrous.sns.util;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Generated Dagger factory for SnsFaceUnityAIDownloadManager, with no scope or qualifier.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SnsFaceUnityAIDownloadManager_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
