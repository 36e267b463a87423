package sns.profile.edit;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Raw Factory with no type argument, so get() is typed as Object.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SnsProfileEditModule_ModuleAdapterFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
