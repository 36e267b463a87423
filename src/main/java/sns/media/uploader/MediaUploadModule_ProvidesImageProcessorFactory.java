/*
 * Dagger factory for the image processor binding; the injection graph reaches it only through
 * get(), and the class holds no fields.
 */
package sns.media.uploader;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Returns a {@link ImageProcessor}.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MediaUploadModule_ProvidesImageProcessorFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
