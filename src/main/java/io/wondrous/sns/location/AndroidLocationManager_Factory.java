/*
 * Dagger factory typed for AndroidLocationManager; its get() ends by throwing and never returns an
 * instance.
 */
package io.wondrous.sns.location;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AndroidLocationManager_Factory implements Factory<AndroidLocationManager> {
  @Override
  public AndroidLocationManager get() {
    throw null;
  }
}
