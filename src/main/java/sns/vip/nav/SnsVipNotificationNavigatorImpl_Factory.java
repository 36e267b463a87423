package sns.vip.nav;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SnsVipNotificationNavigatorImpl_Factory implements Factory {
  @Override
  public final Object get() {
    // Each call builds a new notification navigator; this factory caches nothing between calls.
    return new SnsVipNotificationNavigatorImpl();
  }

  public static final class InstanceHolder {
    static {
      new SnsVipNotificationNavigatorImpl_Factory();
    }
  }
}
