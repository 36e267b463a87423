package sns.profile.edit.modules;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Empty scope and qualifier metadata: the binding is unscoped and unqualified.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SnsProfileEditNameFragment_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
