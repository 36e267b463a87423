/*
 * Creates empty ExperimentAssignmentStore objects of any element type through the no-argument
 * constructor, and the factory itself has no state.
 */
package io.wondrous.sns.data.tmg.experiment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata({})
@ScopeMetadata
public final class ExperimentAssignmentStore_Factory<E> implements Factory<ExperimentAssignmentStore<E>> {
  @Override
  public ExperimentAssignmentStore<E> get() {
    return newInstance();
  }

  public static <E> ExperimentAssignmentStore_Factory<E> create() {
    return InstanceHolder.INSTANCE;
  }

  public static <E> ExperimentAssignmentStore<E> newInstance() {
    return new ExperimentAssignmentStore<>();
  }

  public static final class InstanceHolder {
    /**
     * One raw-typed instance is shared for every E, and create() returns it under the caller's
     * type argument. This works because the factory never touches values of type E.
     */
    static final ExperimentAssignmentStore_Factory INSTANCE = new ExperimentAssignmentStore_Factory<Object>();

    private InstanceHolder() {}
  }
}
