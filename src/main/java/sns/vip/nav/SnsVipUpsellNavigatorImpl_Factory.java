package sns.vip.nav;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SnsVipUpsellNavigatorImpl_Factory implements Factory {
  @Override
  public final Object get() {
    // A new upsell navigator comes back on every call, and nothing is cached.
    return new SnsVipUpsellNavigatorImpl();
  }

  public static final class InstanceHolder {
    static {
      new SnsVipUpsellNavigatorImpl_Factory();
    }
  }
}
