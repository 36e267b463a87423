/*
 * Hands a ConfigRepository to a StreamNoDiamondsFragment. The injector keeps one provider, and
 * each injectMembers() call resolves it once and stores the result in the fragment's
 * configRepository field through the static setter. Other code can also call that setter directly
 * with any value, null included.
 */
package io.wondrous.sns.streamhistory.topgifters;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.data.ConfigRepository;
import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class StreamNoDiamondsFragment_MembersInjector implements MembersInjector<StreamNoDiamondsFragment> {
  private final Provider<ConfigRepository> configRepositoryProvider;

  public StreamNoDiamondsFragment_MembersInjector(Provider<ConfigRepository> configRepositoryProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
  }

  public static MembersInjector<StreamNoDiamondsFragment> create(Provider<ConfigRepository> configRepositoryProvider) {
    return new StreamNoDiamondsFragment_MembersInjector(configRepositoryProvider);
  }

  @Override
  public void injectMembers(StreamNoDiamondsFragment instance) {
    injectConfigRepository(instance, configRepositoryProvider.get());
  }

  /**
   * This is a direct field write, so the fragment's field must not be private.
   */
  public static void injectConfigRepository(StreamNoDiamondsFragment instance, ConfigRepository configRepository) {
    instance.configRepository = configRepository;
  }
}
