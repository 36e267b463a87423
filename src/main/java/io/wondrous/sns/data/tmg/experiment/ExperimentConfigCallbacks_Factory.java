/*
 * Supplies ExperimentConfigCallbacks objects, each wrapping an ExperimentAssignmentManager taken
 * from the held provider. get() resolves the manager and hands it to newInstance, which calls the
 * ExperimentConfigCallbacks constructor. create() builds the factory from the provider.
 */
package io.wondrous.sns.data.tmg.experiment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata({})
@ScopeMetadata
public final class ExperimentConfigCallbacks_Factory implements Factory<ExperimentConfigCallbacks> {
  private final Provider<ExperimentAssignmentManager> experimentAssignmentManagerProvider;

  public ExperimentConfigCallbacks_Factory(
      Provider<ExperimentAssignmentManager> experimentAssignmentManagerProvider) {
    this.experimentAssignmentManagerProvider = experimentAssignmentManagerProvider;
  }

  @Override
  public ExperimentConfigCallbacks get() {
    // The manager is obtained at the moment get() runs, so whether separate callbacks share one
    // manager is decided by the provider passed in, not by this factory.
    return newInstance(experimentAssignmentManagerProvider.get());
  }

  public static ExperimentConfigCallbacks_Factory create(
      Provider<ExperimentAssignmentManager> experimentAssignmentManagerProvider) {
    return new ExperimentConfigCallbacks_Factory(experimentAssignmentManagerProvider);
  }

  public static ExperimentConfigCallbacks newInstance(
      ExperimentAssignmentManager experimentAssignmentManager) {
    return new ExperimentConfigCallbacks(experimentAssignmentManager);
  }
}
