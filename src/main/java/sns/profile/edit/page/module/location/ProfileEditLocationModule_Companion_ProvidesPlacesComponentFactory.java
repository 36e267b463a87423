package sns.profile.edit.page.module.location;

import io.wondrous.sns.places.SnsPlacesComponent;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProfileEditLocationModule_Companion_ProvidesPlacesComponentFactory implements Factory<SnsPlacesComponent> {
  @Override
  public SnsPlacesComponent get() {
    throw null;
  }
}
