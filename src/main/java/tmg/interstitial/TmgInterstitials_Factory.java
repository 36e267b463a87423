/*
 * Implements the Dagger Factory interface through one no-argument get method, and carries the
 * Dagger generated, scope and qualifier metadata annotations.
 */
package tmg.interstitial;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TmgInterstitials_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
