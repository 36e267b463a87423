/*
 * Dagger factory for the upload URI store binding, reached only through get(); it declares no
 * fields or dependencies.
 */
package sns.media.uploader;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MediaUploadModule_ProvidesUploadUriStoreFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
