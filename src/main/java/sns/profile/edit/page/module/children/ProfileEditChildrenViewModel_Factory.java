/*
 * Holds the profile repository provider that ProfileEditChildrenViewModel_Factory_Impl reads in
 * create(). It has no get() of its own, since building the view model also needs the module passed
 * in at create time.
 */
package sns.profile.edit.page.module.children;

import io.wondrous.sns.data.SnsProfileRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ProfileEditChildrenViewModel_Factory {
  public final Provider<SnsProfileRepository> profileRepositoryProvider;

  public ProfileEditChildrenViewModel_Factory(Provider<SnsProfileRepository> profileRepositoryProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
  }
}
