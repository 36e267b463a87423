/*
 * Implements the Factory contract for SnsPlacesComponent with no fields and no constructor
 * arguments, so get has no injected state to draw on.
 */
package sns.profile.edit.page.module.location;

import io.wondrous.sns.places.SnsPlacesComponent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProfileEditLocationModule_Companion_ProvidesPlacesComponentFactory implements Factory<SnsPlacesComponent> {
  @Override
  public SnsPlacesComponent get() {
    throw null;
  }
}
