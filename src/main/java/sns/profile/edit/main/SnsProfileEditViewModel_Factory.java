/*
 * Dagger-generated factory carrying scope and qualifier metadata; it implements the raw Factory
 * type and holds no injected providers.
 */
package sns.profile.edit.main;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SnsProfileEditViewModel_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
