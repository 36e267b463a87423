/*
 * Resolves the places component from a builder-supplied instance, substituting a geocoder-based
 * component when that instance is null.
 */
package sns.profile.edit.page.module.location;

import io.wondrous.sns.places.SnsPlacesComponent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import sns.places.geocoder.GeocoderPlacesComponent;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProfileEditLocationModule_ProvidesPlacesComponentFactory implements Factory<SnsPlacesComponent> {
  /**
   * Holds whatever the builder was given, which may be null when no component was set.
   */
  public final InstanceFactory<SnsPlacesComponent> builderComponentProvider;

  public ProfileEditLocationModule_ProvidesPlacesComponentFactory(
      InstanceFactory<SnsPlacesComponent> builderComponentProvider) {
    this.builderComponentProvider = builderComponentProvider;
  }

  @Override
  public SnsPlacesComponent get() {
    SnsPlacesComponent builderComponent = builderComponentProvider.get();
    // Falls back to the geocoder-based component when none was supplied to the builder.
    if (builderComponent == null) {
      // The result is not stored, so with a null builder value the geocoder builder runs again on
      // every get call.
      builderComponent = GeocoderPlacesComponent.Companion.builder().build();
    }
    return builderComponent;
  }
}
