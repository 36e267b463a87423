package sns.media.uploader;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Factory to provide {@link MediaUploaderDao}.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MediaUploadModule_MediaUploaderDaoFactory implements Factory {
  /**
   * Dagger calls get() whenever the MediaUploaderDao binding is requested.
   */
  @Override
  public final Object get() {
    throw null;
  }
}
