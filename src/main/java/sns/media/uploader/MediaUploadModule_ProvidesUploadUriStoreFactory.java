package sns.media.uploader;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Dagger factory for the upload URI store binding used by the uploader.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MediaUploadModule_ProvidesUploadUriStoreFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
