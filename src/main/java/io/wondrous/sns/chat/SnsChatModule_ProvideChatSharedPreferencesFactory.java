/*
 * Dagger factory with no scope or cache: each get() takes a context from its provider and opens
 * the named private preferences file.
 */
package io.wondrous.sns.chat;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The chat screens' shared preferences: the SDK's "PreferenceHelper" file, private to the app.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SnsChatModule_ProvideChatSharedPreferencesFactory implements Factory {
  public final Provider<Context> contextProvider;

  public SnsChatModule_ProvideChatSharedPreferencesFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    // Android returns the same SharedPreferences object for one name within a process, so every
    // instance this factory hands out shares the same state.
    return contextProvider.get().getSharedPreferences("PreferenceHelper", Context.MODE_PRIVATE);
  }
}
