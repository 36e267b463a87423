/*
 * Builds TmgLiveSearchConverter objects, which need no dependencies, so get() simply calls the
 * no-argument constructor through newInstance.
 */
package io.wondrous.sns.data.tmg.converter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class TmgLiveSearchConverter_Factory implements Factory<TmgLiveSearchConverter> {
  @Override
  public TmgLiveSearchConverter get() {
    return newInstance();
  }

  public static TmgLiveSearchConverter_Factory create() {
    // The factory has no state, so one shared instance serves every caller of create(); it is
    // created when InstanceHolder is first loaded.
    return InstanceHolder.INSTANCE;
  }

  public static TmgLiveSearchConverter newInstance() {
    return new TmgLiveSearchConverter();
  }

  public static final class InstanceHolder {
    static final TmgLiveSearchConverter_Factory INSTANCE = new TmgLiveSearchConverter_Factory();

    private InstanceHolder() {}
  }
}
