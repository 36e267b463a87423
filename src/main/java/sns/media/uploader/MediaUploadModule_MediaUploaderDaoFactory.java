/*
 * Dagger factory for the upload DAO binding; the injection graph calls its single get() method,
 * and the class keeps no state or dependencies.
 */
package sns.media.uploader;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Factory to provide {@link MediaUploaderDao}.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MediaUploadModule_MediaUploaderDaoFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
