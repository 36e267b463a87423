/*
 * Dagger factory for the video player module's provider, carrying empty scope and qualifier
 * metadata and suppressing raw type warnings.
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
public final class VideoPlayerModule_ProvideVideoPlayerFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
