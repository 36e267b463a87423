package sns.media.uploader;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Dagger factory for the WorkManager-backed media uploader.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WorkManagerMediaUploader_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
