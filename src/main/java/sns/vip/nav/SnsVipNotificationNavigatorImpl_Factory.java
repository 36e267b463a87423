/*
 * Dagger factory that returns a new SnsVipNotificationNavigatorImpl, built with its no-argument
 * constructor, on every get() call, so callers never get a shared instance from this factory.
 */
package sns.vip.nav;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SnsVipNotificationNavigatorImpl_Factory implements Factory {
  @Override
  public final Object get() {
    return new SnsVipNotificationNavigatorImpl();
  }

  public static final class InstanceHolder {
    static {
      new SnsVipNotificationNavigatorImpl_Factory();
    }
  }
}
