/*
 * Provides a Gson TypeAdapterFactory from the static
 * TmgRealtimeMessagesModule.providesNextGuestMessagesTypeAdapter on the module class, not its
 * Companion. get() forwards to the static method.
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
public final class TmgRealtimeMessagesModule_ProvidesNextGuestMessagesTypeAdapterFactory implements Factory<TypeAdapterFactory> {
  @Override
  public TypeAdapterFactory get() {
    // Each call reaches the module method again, and nothing is cached in this class.
    return providesNextGuestMessagesTypeAdapter();
  }

  public static TmgRealtimeMessagesModule_ProvidesNextGuestMessagesTypeAdapterFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static TypeAdapterFactory providesNextGuestMessagesTypeAdapter() {
    // checkNotNullFromProvides throws rather than let a null factory reach Gson.
    return Preconditions.checkNotNullFromProvides(TmgRealtimeMessagesModule.providesNextGuestMessagesTypeAdapter());
  }

  public static final class InstanceHolder {
    /**
     * This is the shared instance, and class initialization runs only once.
     */
    static final TmgRealtimeMessagesModule_ProvidesNextGuestMessagesTypeAdapterFactory INSTANCE = new TmgRealtimeMessagesModule_ProvidesNextGuestMessagesTypeAdapterFactory();

    private InstanceHolder() {}
  }
}
