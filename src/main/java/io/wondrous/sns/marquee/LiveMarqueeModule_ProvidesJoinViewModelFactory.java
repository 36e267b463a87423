/*
 * Raw Dagger Factory typed as Object; its get() throws instead of returning any value.
 */
package io.wondrous.sns.marquee;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class LiveMarqueeModule_ProvidesJoinViewModelFactory implements Factory {
  @Override
  public Object get() {
    throw null;
  }
}
