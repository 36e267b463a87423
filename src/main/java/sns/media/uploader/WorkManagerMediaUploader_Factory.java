/*
 * Dagger factory for WorkManagerMediaUploader, reached only through get(); the class declares no
 * fields or constructor arguments.
 */
package sns.media.uploader;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WorkManagerMediaUploader_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
