/*
 * Dagger Factory with no fields; get() never returns a value because throw null raises a
 * NullPointerException.
 */
package sns.profile.edit;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SnsProfileEditModule_ModuleAdapterFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
