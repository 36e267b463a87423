/*
 * Dagger factory that returns a new SnsVipProgressNavigatorImpl, built with its no-argument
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
public final class SnsVipProgressNavigatorImpl_Factory implements Factory {
  @Override
  public final Object get() {
    return new SnsVipProgressNavigatorImpl();
  }

  public static final class InstanceHolder {
    static {
      new SnsVipProgressNavigatorImpl_Factory();
    }
  }
}
