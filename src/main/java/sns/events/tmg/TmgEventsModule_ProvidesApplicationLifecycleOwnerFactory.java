/*
 * Supplies the process-wide LifecycleOwner from ProcessLifecycleOwner and throws if it is null;
 * the factory holds no state, so the single instance in InstanceHolder can be shared.
 */
package sns.events.tmg;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class TmgEventsModule_ProvidesApplicationLifecycleOwnerFactory implements Factory {
  @Override
  public final Object get() {
    LifecycleOwner owner = ProcessLifecycleOwner.Companion.get();
    Preconditions.checkNotNullFromProvides(owner);
    return owner;
  }

  /**
   * The nested class delays creating INSTANCE until it is first touched, since the JVM initialises
   * a class only on first use.
   */
  public static final class InstanceHolder {
    public static final TmgEventsModule_ProvidesApplicationLifecycleOwnerFactory INSTANCE = new TmgEventsModule_ProvidesApplicationLifecycleOwnerFactory();
  }
}
