/*
 * Dagger factory that returns a new SnsVipSettingsNavigatorImpl, built with its no-argument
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
public final class SnsVipSettingsNavigatorImpl_Factory implements Factory {
  @Override
  public final Object get() {
    return new SnsVipSettingsNavigatorImpl();
  }

  public static final class InstanceHolder {
    static {
      new SnsVipSettingsNavigatorImpl_Factory();
    }
  }
}
