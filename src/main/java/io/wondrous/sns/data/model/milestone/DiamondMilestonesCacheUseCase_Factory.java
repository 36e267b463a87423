/*
 * Dagger factory that builds DiamondMilestonesCacheUseCase from a user id and a
 * MilestonesRepository. create wraps the two providers, get resolves both and passes them to
 * newInstance, which calls the constructor directly.
 */
package io.wondrous.sns.data.model.milestone;

import io.wondrous.sns.data.MilestonesRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DiamondMilestonesCacheUseCase_Factory implements Factory<DiamondMilestonesCacheUseCase> {
  private final Provider<String> userIdProvider;

  private final Provider<MilestonesRepository> milestonesRepositoryProvider;

  public DiamondMilestonesCacheUseCase_Factory(Provider<String> userIdProvider,
      Provider<MilestonesRepository> milestonesRepositoryProvider) {
    this.userIdProvider = userIdProvider;
    this.milestonesRepositoryProvider = milestonesRepositoryProvider;
  }

  @Override
  public DiamondMilestonesCacheUseCase get() {
    // Both providers are queried on every call and no result is kept, so each get returns a new
    // use case.
    return newInstance(userIdProvider.get(), milestonesRepositoryProvider.get());
  }

  public static DiamondMilestonesCacheUseCase_Factory create(Provider<String> userIdProvider,
      Provider<MilestonesRepository> milestonesRepositoryProvider) {
    return new DiamondMilestonesCacheUseCase_Factory(userIdProvider, milestonesRepositoryProvider);
  }

  // Lets callers build the use case from ready values without going through providers.
  public static DiamondMilestonesCacheUseCase newInstance(String userId,
      MilestonesRepository milestonesRepository) {
    return new DiamondMilestonesCacheUseCase(userId, milestonesRepository);
  }
}
