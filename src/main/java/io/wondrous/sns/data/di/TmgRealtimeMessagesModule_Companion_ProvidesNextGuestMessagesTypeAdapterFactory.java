/*
 * Supplies a Gson TypeAdapterFactory from
 * TmgRealtimeMessagesModule.Companion.providesNextGuestMessagesTypeAdapter. get() forwards to the
 * static method, so both paths go through the same null check.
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
public final class TmgRealtimeMessagesModule_Companion_ProvidesNextGuestMessagesTypeAdapterFactory implements Factory<TypeAdapterFactory> {
  @Override
  public TypeAdapterFactory get() {
    return providesNextGuestMessagesTypeAdapter();
  }

  public static TmgRealtimeMessagesModule_Companion_ProvidesNextGuestMessagesTypeAdapterFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static TypeAdapterFactory providesNextGuestMessagesTypeAdapter() {
    // checkNotNullFromProvides throws if the module method returns null, so consumers never
    // receive a null factory.
    return Preconditions.checkNotNullFromProvides(TmgRealtimeMessagesModule.Companion.providesNextGuestMessagesTypeAdapter());
  }

  public static final class InstanceHolder {
    /**
     * This instance is built the first time InstanceHolder is used, and create() always returns
     * it.
     */
    static final TmgRealtimeMessagesModule_Companion_ProvidesNextGuestMessagesTypeAdapterFactory INSTANCE = new TmgRealtimeMessagesModule_Companion_ProvidesNextGuestMessagesTypeAdapterFactory();

    private InstanceHolder() {}
  }
}
