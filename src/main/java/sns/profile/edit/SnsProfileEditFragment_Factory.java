package sns.profile.edit;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Raw Factory without a type argument, so get() returns Object.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SnsProfileEditFragment_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
