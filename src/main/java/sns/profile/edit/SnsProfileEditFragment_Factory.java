/*
 * Dagger Factory whose get() creates no object, since throw null raises a NullPointerException on
 * every call.
 */
package sns.profile.edit;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SnsProfileEditFragment_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
