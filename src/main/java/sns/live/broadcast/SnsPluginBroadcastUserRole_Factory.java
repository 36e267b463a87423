/*
 * Makes a new SnsPluginBroadcastUserRole on each get, passing the Context from its provider. The
 * constructor takes an InstanceFactory, so every role gets the same fixed Context object.
 */
package sns.live.broadcast;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SnsPluginBroadcastUserRole_Factory implements Factory {
  public final Provider<Context> contextProvider;

  public SnsPluginBroadcastUserRole_Factory(InstanceFactory contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    return new SnsPluginBroadcastUserRole(contextProvider.get());
  }
}
