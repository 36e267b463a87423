package sns.currency.host;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class HostCurrencyComponent_Module_ProvidesHostCurrencyFactory implements Factory {
  @Override
  public Object get() {
    throw null;
  }
}
