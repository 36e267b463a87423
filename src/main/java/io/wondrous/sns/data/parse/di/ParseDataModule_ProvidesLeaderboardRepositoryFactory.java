/*
 * Resolves a LeaderboardRepository by combining a ParseConverter with a ParseLeaderboardApi
 * through ParseDataModule.providesLeaderboardRepository. The providers stay unresolved until get()
 * is called, so building this factory never touches the converter or the API. The static helpers
 * serve callers that want construction or the module call without holding an instance.
 */
package io.wondrous.sns.data.parse.di;

import io.wondrous.sns.api.parse.ParseLeaderboardApi;
import io.wondrous.sns.data.LeaderboardRepository;
import io.wondrous.sns.data.parse.converters.ParseConverter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ParseDataModule_ProvidesLeaderboardRepositoryFactory implements Factory<LeaderboardRepository> {
  private final Provider<ParseConverter> converterProvider;

  private final Provider<ParseLeaderboardApi> leaderboardApiProvider;

  public ParseDataModule_ProvidesLeaderboardRepositoryFactory(
      Provider<ParseConverter> converterProvider,
      Provider<ParseLeaderboardApi> leaderboardApiProvider) {
    this.converterProvider = converterProvider;
    this.leaderboardApiProvider = leaderboardApiProvider;
  }

  public static ParseDataModule_ProvidesLeaderboardRepositoryFactory create(
      Provider<ParseConverter> converterProvider,
      Provider<ParseLeaderboardApi> leaderboardApiProvider) {
    return new ParseDataModule_ProvidesLeaderboardRepositoryFactory(converterProvider, leaderboardApiProvider);
  }

  public static LeaderboardRepository providesLeaderboardRepository(ParseConverter converter,
      ParseLeaderboardApi leaderboardApi) {
    // The result is checked for null before returning, so a module method that returns null makes
    // this call throw a NullPointerException.
    return Preconditions.checkNotNullFromProvides(ParseDataModule.providesLeaderboardRepository(converter, leaderboardApi));
  }

  @Override
  public LeaderboardRepository get() {
    // The converter provider is queried before the leaderboard API provider. Repeated calls repeat
    // both lookups and the module call.
    return providesLeaderboardRepository(converterProvider.get(), leaderboardApiProvider.get());
  }
}
