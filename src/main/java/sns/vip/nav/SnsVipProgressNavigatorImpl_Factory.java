package sns.vip.nav;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SnsVipProgressNavigatorImpl_Factory implements Factory {
  @Override
  public final Object get() {
    // A fresh progress navigator comes back per call, and no instance is kept here.
    return new SnsVipProgressNavigatorImpl();
  }

  public static final class InstanceHolder {
    static {
      new SnsVipProgressNavigatorImpl_Factory();
    }
  }
}
