/*
 * Dagger factory for TmgMediaUploaderStorage, reached only through get(); the class declares no
 * fields or constructor arguments.
 */
package sns.media.uploader.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TmgMediaUploaderStorage_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
