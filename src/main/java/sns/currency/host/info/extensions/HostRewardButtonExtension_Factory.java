/*
 * Dagger factory for HostRewardButtonExtension. get() throws NullPointerException; the info
 * component creates these extensions with new instead.
 */
package sns.currency.host.info.extensions;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class HostRewardButtonExtension_Factory implements Factory {
  @Override
  public Object get() {
    throw null;
  }
}
