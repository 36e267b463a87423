/*
 * Dagger factory whose get() supplies Boolean.TRUE, with one shared instance kept in
 * InstanceHolder.
 */
package com.rensavik.feature.settings.ui.video_chat;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class VideoChatViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public final Object get() {
    // Boolean.TRUE is a cached constant, so each call returns the same object.
    return Boolean.TRUE;
  }

  // INSTANCE is built only when InstanceHolder is first initialized, not when the outer class
  // loads.
  public static final class InstanceHolder {
    static final VideoChatViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VideoChatViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
