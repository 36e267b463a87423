/*
 * Provides a Gson TypeAdapterFactory by calling the static
 * TmgRealtimeMessagesModule.providesNextDateMessagesTypeAdapter on the module class itself, not
 * its Companion, and null-checks the result.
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
public final class TmgRealtimeMessagesModule_ProvidesNextDateMessagesTypeAdapterFactory implements Factory<TypeAdapterFactory> {
  @Override
  public TypeAdapterFactory get() {
    return providesNextDateMessagesTypeAdapter();
  }

  public static TmgRealtimeMessagesModule_ProvidesNextDateMessagesTypeAdapterFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TypeAdapterFactory providesNextDateMessagesTypeAdapter() {
    // If the module returns null, checkNotNullFromProvides throws here, at provision time.
    return Preconditions.checkNotNullFromProvides(TmgRealtimeMessagesModule.providesNextDateMessagesTypeAdapter());
  }

  public static final class InstanceHolder {
    /**
     * One stateless instance is built on first access to InstanceHolder, and create() reuses it.
     */
    static final TmgRealtimeMessagesModule_ProvidesNextDateMessagesTypeAdapterFactory INSTANCE = new TmgRealtimeMessagesModule_ProvidesNextDateMessagesTypeAdapterFactory();

    private InstanceHolder() {}
  }
}
