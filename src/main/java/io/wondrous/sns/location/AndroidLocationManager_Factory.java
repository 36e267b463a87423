package io.wondrous.sns.location;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AndroidLocationManager_Factory implements Factory<AndroidLocationManager> {
  @Override
  public AndroidLocationManager get() {
    throw null;
  }
}
