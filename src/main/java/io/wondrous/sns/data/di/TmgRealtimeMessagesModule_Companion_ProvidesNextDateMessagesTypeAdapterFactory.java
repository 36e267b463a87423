/*
 * Supplies a Gson TypeAdapterFactory by calling
 * TmgRealtimeMessagesModule.Companion.providesNextDateMessagesTypeAdapter. get() only delegates to
 * the static method, and that method rejects a null result through
 * Preconditions.checkNotNullFromProvides.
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
public final class TmgRealtimeMessagesModule_Companion_ProvidesNextDateMessagesTypeAdapterFactory implements Factory<TypeAdapterFactory> {
  @Override
  public TypeAdapterFactory get() {
    // Nothing is cached here, because each get() calls the module method again. Whether callers
    // share one adapter factory depends on what that method returns.
    return providesNextDateMessagesTypeAdapter();
  }

  public static TmgRealtimeMessagesModule_Companion_ProvidesNextDateMessagesTypeAdapterFactory create(
      ) {
    // The class is stateless, so the one instance in InstanceHolder is returned every time.
    return InstanceHolder.INSTANCE;
  }

  public static TypeAdapterFactory providesNextDateMessagesTypeAdapter() {
    return Preconditions.checkNotNullFromProvides(TmgRealtimeMessagesModule.Companion.providesNextDateMessagesTypeAdapter());
  }

  public static final class InstanceHolder {
    static final TmgRealtimeMessagesModule_Companion_ProvidesNextDateMessagesTypeAdapterFactory INSTANCE = new TmgRealtimeMessagesModule_Companion_ProvidesNextDateMessagesTypeAdapterFactory();

    private InstanceHolder() {}
  }
}
