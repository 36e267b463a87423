/*
 * Assembles an ExperimentAssignmentManager from the config API, two ExperimentAssignmentStore
 * instances and a logger. The factory keeps a Provider for each, and on get() it resolves them in
 * field order and passes the values through newInstance to the manager's constructor. The two
 * stores have the same generic type, so they are told apart only by position: the pending store
 * comes second and the recorded store third in every method here.
 */
package io.wondrous.sns.data.tmg.experiment;

import io.wondrous.sns.api.tmg.config.TmgConfigApi;
import io.wondrous.sns.data.experiment.ExperimentInfo;
import io.wondrous.sns.logger.SnsLogger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata({})
@ScopeMetadata
public final class ExperimentAssignmentManager_Factory implements Factory<ExperimentAssignmentManager> {
  private final Provider<TmgConfigApi> configApiProvider;

  // This has the same type as recordedStoreProvider, so swapping the two anywhere in this file
  // would still compile but would give the manager its stores in the wrong roles.
  private final Provider<ExperimentAssignmentStore<ExperimentInfo>> pendingStoreProvider;

  private final Provider<ExperimentAssignmentStore<ExperimentInfo>> recordedStoreProvider;

  private final Provider<SnsLogger> loggerProvider;

  public ExperimentAssignmentManager_Factory(Provider<TmgConfigApi> configApiProvider,
      Provider<ExperimentAssignmentStore<ExperimentInfo>> pendingStoreProvider,
      Provider<ExperimentAssignmentStore<ExperimentInfo>> recordedStoreProvider,
      Provider<SnsLogger> loggerProvider) {
    this.configApiProvider = configApiProvider;
    this.pendingStoreProvider = pendingStoreProvider;
    this.recordedStoreProvider = recordedStoreProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public ExperimentAssignmentManager get() {
    // Each call resolves pendingStoreProvider and recordedStoreProvider separately, so the manager
    // gets two stores exactly as the two providers return them.
    return newInstance(configApiProvider.get(), pendingStoreProvider.get(), recordedStoreProvider.get(), loggerProvider.get());
  }

  public static ExperimentAssignmentManager_Factory create(
      Provider<TmgConfigApi> configApiProvider,
      Provider<ExperimentAssignmentStore<ExperimentInfo>> pendingStoreProvider,
      Provider<ExperimentAssignmentStore<ExperimentInfo>> recordedStoreProvider,
      Provider<SnsLogger> loggerProvider) {
    return new ExperimentAssignmentManager_Factory(configApiProvider, pendingStoreProvider, recordedStoreProvider, loggerProvider);
  }

  public static ExperimentAssignmentManager newInstance(TmgConfigApi configApi,
      ExperimentAssignmentStore<ExperimentInfo> pendingStore,
      ExperimentAssignmentStore<ExperimentInfo> recordedStore, SnsLogger logger) {
    return new ExperimentAssignmentManager(configApi, pendingStore, recordedStore, logger);
  }
}
