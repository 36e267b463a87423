/*
 * Dagger-generated Factory annotated with empty scope and qualifier metadata, implementing only
 * Factory's get() and holding no state.
 */
package sns.media.uploader.internal;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetSingleMediaUploadInfoUseCase_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
