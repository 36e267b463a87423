package sns.media.uploader.internal;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Dagger factory type, carrying only the scope and qualifier metadata annotations.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetSingleMediaUploadInfoUseCase_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
