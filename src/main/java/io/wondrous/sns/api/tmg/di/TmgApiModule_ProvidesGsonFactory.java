/*
 * Supplies the Gson built by TmgApiModule.providesGson, which takes no inputs, so one shared
 * factory instance serves every caller through create().
 */
package io.wondrous.sns.api.tmg.di;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class TmgApiModule_ProvidesGsonFactory implements Factory<Gson> {
  @Override
  public Gson get() {
    return providesGson();
  }

  public static TmgApiModule_ProvidesGsonFactory create() {
    // INSTANCE is created when InstanceHolder is first loaded, so create() always returns the same
    // object.
    return InstanceHolder.INSTANCE;
  }

  public static Gson providesGson() {
    // Each call still runs the module method again, and a null result fails here.
    return Preconditions.checkNotNullFromProvides(TmgApiModule.providesGson());
  }

  public static final class InstanceHolder {
    static final TmgApiModule_ProvidesGsonFactory INSTANCE = new TmgApiModule_ProvidesGsonFactory();

    private InstanceHolder() {}
  }
}
