package sns.profile.edit.page.module.children;

import io.wondrous.sns.data.SnsProfileRepository;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Provider;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Holds only the repository provider; the Impl reads it on each create() to pair it with a
 * caller-given module.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ProfileEditChildrenViewModel_Factory {
  public final Provider<SnsProfileRepository> profileRepositoryProvider;

  public ProfileEditChildrenViewModel_Factory(Provider<SnsProfileRepository> profileRepositoryProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
  }
}
