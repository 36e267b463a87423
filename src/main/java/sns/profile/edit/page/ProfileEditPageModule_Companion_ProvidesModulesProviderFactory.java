/*
 * Supplies the ProfileEditModulesProvider for the profile edit page by reading the value the
 * component builder bound into an InstanceFactory. Nothing is cached, so each get() call reads the
 * bound value again and decides afresh which provider to return.
 */
package sns.profile.edit.page;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class ProfileEditPageModule_Companion_ProvidesModulesProviderFactory implements Factory {
  public final InstanceFactory fromBuilderProvider;

  public ProfileEditPageModule_Companion_ProvidesModulesProviderFactory(
      InstanceFactory fromBuilderProvider) {
    this.fromBuilderProvider = fromBuilderProvider;
  }

  @Override
  public final Object get() {
    // The cast expects the builder to have bound a ProfileEditModulesProvider; a value of any
    // other type fails here with a ClassCastException.
    ProfileEditModulesProvider fromBuilder = (ProfileEditModulesProvider) fromBuilderProvider.get();
    // Falls back to the module's default provider when the builder supplied none
    return fromBuilder == null ? ProfileEditPageModule.Companion.providesModulesProvider() : fromBuilder;
  }
}
