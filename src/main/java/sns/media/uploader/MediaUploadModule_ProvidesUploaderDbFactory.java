package sns.media.uploader;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Factory to provide {@link MediaUploaderDatabase}.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MediaUploadModule_ProvidesUploaderDbFactory implements Factory {
  /**
   * Dagger calls get() whenever the MediaUploaderDatabase binding is requested.
   */
  @Override
  public final Object get() {
    throw null;
  }
}
