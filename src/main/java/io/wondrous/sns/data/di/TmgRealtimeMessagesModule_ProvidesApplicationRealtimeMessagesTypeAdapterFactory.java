/*
 * Provides a Gson TypeAdapterFactory by calling
 * TmgRealtimeMessagesModule.providesApplicationRealtimeMessagesTypeAdapter directly on the module
 * class, not on its Companion. The result is null-checked before it is returned, so a null from
 * the module fails here.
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
public final class TmgRealtimeMessagesModule_ProvidesApplicationRealtimeMessagesTypeAdapterFactory implements Factory<TypeAdapterFactory> {
  @Override
  public TypeAdapterFactory get() {
    // get() delegates to the static method so that it and direct static callers share one null
    // check.
    return providesApplicationRealtimeMessagesTypeAdapter();
  }

  public static TmgRealtimeMessagesModule_ProvidesApplicationRealtimeMessagesTypeAdapterFactory create(
      ) {
    // Returns the shared stateless instance from InstanceHolder instead of allocating a new
    // factory.
    return InstanceHolder.INSTANCE;
  }

  public static TypeAdapterFactory providesApplicationRealtimeMessagesTypeAdapter() {
    return Preconditions.checkNotNullFromProvides(TmgRealtimeMessagesModule.providesApplicationRealtimeMessagesTypeAdapter());
  }

  public static final class InstanceHolder {
    static final TmgRealtimeMessagesModule_ProvidesApplicationRealtimeMessagesTypeAdapterFactory INSTANCE = new TmgRealtimeMessagesModule_ProvidesApplicationRealtimeMessagesTypeAdapterFactory();

    private InstanceHolder() {}
  }
}
