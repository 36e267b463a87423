package sns.currency.host.info.extensions;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class HostRechargeButtonExtension_Factory implements Factory {
  @Override
  public Object get() {
    throw null;
  }
}
