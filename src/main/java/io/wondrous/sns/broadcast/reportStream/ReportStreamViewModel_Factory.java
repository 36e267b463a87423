/*
 * Builds a ReportStreamViewModel from three repositories, a report use case and three String
 * values taken from module factories. Each get call asks every provider once, in constructor
 * order, and creates a new view model. The module factories return Object, so their results are
 * cast to String, and a non-String result fails with ClassCastException.
 */
package io.wondrous.sns.broadcast.reportStream;

import io.wondrous.sns.broadcast.ReportBroadcasterUseCase;
import io.wondrous.sns.broadcast.ReportBroadcasterUseCase_Factory;
import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.MediaRepository;
import io.wondrous.sns.data.ProfileRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ReportStreamViewModel_Factory implements Factory {
  public final Provider<ConfigRepository> configRepositoryProvider;

  public final Provider<ProfileRepository> profileRepositoryProvider;

  public final Provider<ReportBroadcasterUseCase> reportBroadcasterUseCaseProvider;

  public final Provider<MediaRepository> mediaRepositoryProvider;

  /**
   * broadcastIdProvider, userParseIdProvider and broadcastSourceProvider feed the fifth, sixth and
   * seventh constructor arguments, in that order. Swapping them would still compile, since all
   * three are String.
   */
  public final ReportStreamModule_ProvidesBroadcastIdFactory broadcastIdProvider;

  public final ReportStreamModule_ProvidesUserIdFactory userParseIdProvider;

  public final ReportStreamModule_ProvidesBroadcastSourceFactory broadcastSourceProvider;

  /**
   * The use-case parameter is the concrete ReportBroadcasterUseCase_Factory but is stored as a
   * Provider of ReportBroadcasterUseCase, so get reads it through that interface without a cast.
   */
  public ReportStreamViewModel_Factory(
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      ReportBroadcasterUseCase_Factory reportBroadcasterUseCaseProvider,
      Provider<MediaRepository> mediaRepositoryProvider,
      ReportStreamModule_ProvidesBroadcastIdFactory broadcastIdProvider,
      ReportStreamModule_ProvidesUserIdFactory userParseIdProvider,
      ReportStreamModule_ProvidesBroadcastSourceFactory broadcastSourceProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.reportBroadcasterUseCaseProvider = reportBroadcasterUseCaseProvider;
    this.mediaRepositoryProvider = mediaRepositoryProvider;
    this.broadcastIdProvider = broadcastIdProvider;
    this.userParseIdProvider = userParseIdProvider;
    this.broadcastSourceProvider = broadcastSourceProvider;
  }

  @Override
  public final Object get() {
    return new ReportStreamViewModel(
        configRepositoryProvider.get(),
        profileRepositoryProvider.get(),
        reportBroadcasterUseCaseProvider.get(),
        mediaRepositoryProvider.get(),
        (String) broadcastIdProvider.get(),
        (String) userParseIdProvider.get(),
        (String) broadcastSourceProvider.get());
  }
}
