/*
 * Dagger factory class for SnsFaceUnityAIDownloadManager, carrying Dagger's generated, qualifier
 * and scope metadata annotations.
 */
package io.wondrous.sns.util;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SnsFaceUnityAIDownloadManager_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
