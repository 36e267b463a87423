package sns.media.uploader.data;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Dagger factory for TmgMediaUploaderStorage in the data package.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TmgMediaUploaderStorage_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
