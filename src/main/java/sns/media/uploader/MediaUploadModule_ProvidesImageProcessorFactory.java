package sns.media.uploader;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Returns a {@link ImageProcessor}.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MediaUploadModule_ProvidesImageProcessorFactory implements Factory {
  /**
   * Dagger calls get() whenever the ImageProcessor binding is requested.
   */
  @Override
  public final Object get() {
    throw null;
  }
}
