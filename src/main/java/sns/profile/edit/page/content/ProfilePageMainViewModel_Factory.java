/*
 * Holds the provider that yields the edit page's modules provider, so that
 * ProfilePageMainViewModel_Factory_Impl can read from it when it builds a
 * ProfilePageMainViewModel; this class creates nothing itself.
 */
package sns.profile.edit.page.content;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import sns.profile.edit.page.ProfileEditPageModule_Companion_ProvidesModulesProviderFactory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProfilePageMainViewModel_Factory {
  public final ProfileEditPageModule_Companion_ProvidesModulesProviderFactory modulesProvider;

  public ProfilePageMainViewModel_Factory(
      ProfileEditPageModule_Companion_ProvidesModulesProviderFactory modulesProvider) {
    this.modulesProvider = modulesProvider;
  }
}
