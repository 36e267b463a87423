/*
 * Implements the Dagger Factory interface through one no-argument get method, and carries the
 * Dagger generated, scope and qualifier metadata annotations.
 */
package tmg.interstitial;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TmgInterstitials_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
