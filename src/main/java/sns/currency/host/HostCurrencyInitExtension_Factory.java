/*
 * Dagger factory for HostCurrencyInitExtension. get() throws NullPointerException; the host
 * currency component creates extensions with new instead.
 */
package sns.currency.host;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class HostCurrencyInitExtension_Factory implements Factory {
  @Override
  public Object get() {
    throw null;
  }
}
