/*
 * Supplies a ServerDelayManager by calling the static TmgApiModule.providesServerDelayManager,
 * which takes no inputs, and fails with a NullPointerException if it returns null. The factory
 * holds no state, so create returns one shared instance.
 */
package io.wondrous.sns.api.tmg.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TmgApiModule_ProvidesServerDelayManagerFactory implements Factory<ServerDelayManager> {
  @Override
  public ServerDelayManager get() {
    // Each call runs the module method again, so repeated get calls do not reuse an earlier
    // result.
    return providesServerDelayManager();
  }

  public static TmgApiModule_ProvidesServerDelayManagerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ServerDelayManager providesServerDelayManager() {
    return Preconditions.checkNotNullFromProvides(TmgApiModule.providesServerDelayManager());
  }

  /**
   * INSTANCE is built when create first touches this holder, and JVM class initialization runs
   * only once, so every create returns the same object.
   */
  public static final class InstanceHolder {
    static final TmgApiModule_ProvidesServerDelayManagerFactory INSTANCE = new TmgApiModule_ProvidesServerDelayManagerFactory();

    private InstanceHolder() {
    }
  }
}
