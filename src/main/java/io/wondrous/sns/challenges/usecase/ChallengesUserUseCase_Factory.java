/*
 * Builds a ChallengesUserUseCase from a profile repository and a UserInfo. The UserInfo is
 * supplied by the challenges bottom-sheet module's user-info factory, so the use case sees
 * whatever user that factory returns.
 */
package io.wondrous.sns.challenges.usecase;

import io.wondrous.sns.challenges.bottomsheet.ChallengesBottomSheetModule_ProvidesUserInfoFactory;
import io.wondrous.sns.challenges.main.data.UserInfo;
import io.wondrous.sns.data.SnsProfileRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ChallengesUserUseCase_Factory implements Factory {
  public final Provider<SnsProfileRepository> profileRepositoryProvider;
  public final ChallengesBottomSheetModule_ProvidesUserInfoFactory userInfoProvider;

  /**
   * The profile repository comes in as an InstanceFactory, which always returns one fixed value.
   * The user-info source is the concrete module factory.
   */
  public ChallengesUserUseCase_Factory(InstanceFactory profileRepositoryProvider,
      ChallengesBottomSheetModule_ProvidesUserInfoFactory userInfoProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.userInfoProvider = userInfoProvider;
  }

  @Override
  public final Object get() {
    // The user-info factory returns Object, so its result is cast to UserInfo. Both sources are
    // read again on every call, and each call builds a new use case.
    return new ChallengesUserUseCase(profileRepositoryProvider.get(), (UserInfo) userInfoProvider.get());
  }
}
