package sns.vip.nav;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SnsVipSettingsNavigatorImpl_Factory implements Factory {
  @Override
  public final Object get() {
    // Returns a new settings navigator each time, since the factory holds no state.
    return new SnsVipSettingsNavigatorImpl();
  }

  public static final class InstanceHolder {
    static {
      new SnsVipSettingsNavigatorImpl_Factory();
    }
  }
}
