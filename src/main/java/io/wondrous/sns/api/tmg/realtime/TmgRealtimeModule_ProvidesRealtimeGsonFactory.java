/*
 * Dagger-generated factory for the realtime Gson. It takes no dependencies and forwards to
 * TmgRealtimeModule.providesRealtimeGson.
 */
package io.wondrous.sns.api.tmg.realtime;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class TmgRealtimeModule_ProvidesRealtimeGsonFactory implements Factory<Gson> {
  @Override
  public Gson get() {
    // Every call builds a new Gson with the socket adapter factories registered.
    return providesRealtimeGson();
  }

  public static TmgRealtimeModule_ProvidesRealtimeGsonFactory create() {
    // The factory holds no state, so a single shared instance serves every caller.
    return InstanceHolder.INSTANCE;
  }

  public static Gson providesRealtimeGson() {
    Gson gson = TmgRealtimeModule.providesRealtimeGson();
    Preconditions.checkNotNullFromProvides(gson);
    return gson;
  }

  /**
   * The holder class initializes INSTANCE lazily, the first time create() touches it.
   */
  public static final class InstanceHolder {
    static final TmgRealtimeModule_ProvidesRealtimeGsonFactory INSTANCE = new TmgRealtimeModule_ProvidesRealtimeGsonFactory();

    private InstanceHolder() {}
  }
}
