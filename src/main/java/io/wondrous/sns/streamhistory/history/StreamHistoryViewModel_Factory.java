/*
 * Builds a StreamHistoryViewModel from two profile repositories, a config repository and a
 * paged-content use case. Three inputs arrive as Provider fields, while the paged-content source
 * is typed as the concrete module factory class. Each get() call resolves all four and constructs
 * a new view model.
 */
package io.wondrous.sns.streamhistory.history;

import io.wondrous.sns.RxPagedContentUseCase;
import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.ProfileRepository;
import io.wondrous.sns.data.SnsProfileRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class StreamHistoryViewModel_Factory implements Factory {
  public final Provider<SnsProfileRepository> snsProfileRepositoryProvider;

  public final Provider<ConfigRepository> configRepositoryProvider;

  /**
   * A second profile source of type ProfileRepository, kept separate from the SnsProfileRepository
   * provider above; the constructor takes both.
   */
  public final Provider<ProfileRepository> profileRepositoryProvider;

  public final StreamHistoryModule_ProvideStreamHistoryRxPagedContentUseCaseFactory rxPagedContentUseCaseProvider;

  public StreamHistoryViewModel_Factory(Provider<SnsProfileRepository> snsProfileRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      StreamHistoryModule_ProvideStreamHistoryRxPagedContentUseCaseFactory rxPagedContentUseCaseProvider) {
    this.snsProfileRepositoryProvider = snsProfileRepositoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.rxPagedContentUseCaseProvider = rxPagedContentUseCaseProvider;
  }

  @Override
  public final Object get() {
    // The cast narrows the module factory's get() result to the RxPagedContentUseCase the
    // constructor requires. If that factory yielded a different type, this call would fail with
    // ClassCastException.
    return new StreamHistoryViewModel(snsProfileRepositoryProvider.get(), configRepositoryProvider.get(), profileRepositoryProvider.get(), (RxPagedContentUseCase) rxPagedContentUseCaseProvider.get());
  }
}
