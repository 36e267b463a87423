/*
 * Hands out a Gson TypeAdapterFactory to the dependency graph by calling
 * TmgRealtimeMessagesModule.Companion.providesApplicationRealtimeMessagesTypeAdapter. Both get()
 * and the static method pass the result through Preconditions.checkNotNullFromProvides, so a null
 * from the module fails at once instead of reaching Gson.
 */
package io.wondrous.sns.data.di;

import com.google.gson.TypeAdapterFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class TmgRealtimeMessagesModule_Companion_ProvidesApplicationRealtimeMessagesTypeAdapterFactory implements Factory<TypeAdapterFactory> {
  @Override
  public TypeAdapterFactory get() {
    return providesApplicationRealtimeMessagesTypeAdapter();
  }

  public static TmgRealtimeMessagesModule_Companion_ProvidesApplicationRealtimeMessagesTypeAdapterFactory create(
      ) {
    // The class holds no state, so one shared instance serves every caller.
    return InstanceHolder.INSTANCE;
  }

  public static TypeAdapterFactory providesApplicationRealtimeMessagesTypeAdapter() {
    return Preconditions.checkNotNullFromProvides(TmgRealtimeMessagesModule.Companion.providesApplicationRealtimeMessagesTypeAdapter());
  }

  public static final class InstanceHolder {
    /**
     * This object is created the first time InstanceHolder is touched, and class initialization
     * runs only once.
     */
    static final TmgRealtimeMessagesModule_Companion_ProvidesApplicationRealtimeMessagesTypeAdapterFactory INSTANCE = new TmgRealtimeMessagesModule_Companion_ProvidesApplicationRealtimeMessagesTypeAdapterFactory();

    private InstanceHolder() {}
  }
}
