/*
 * Builds an SnsGiftsIconAnimatePreference on top of the chat module's SharedPreferences. These are
 * obtained from the chat shared-preferences factory each time get() runs.
 */
package io.wondrous.sns.chat;

import android.content.SharedPreferences;

import io.wondrous.sns.chat.prefs.SnsGiftsIconAnimatePreference;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings("unchecked")
public final class SnsChatModule_ProvidesGiftIconAnimatePreferenceFactory implements Factory {
  /**
   * This is the concrete chat shared-preferences factory rather than a typed Provider. Its get()
   * result therefore has to be cast.
   */
  public final SnsChatModule_ProvideChatSharedPreferencesFactory sharedPreferencesProvider;

  public SnsChatModule_ProvidesGiftIconAnimatePreferenceFactory(SnsChatModule_ProvideChatSharedPreferencesFactory sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public final Object get() {
    // The cast to SharedPreferences is required because the factory returns Object. Each call
    // wraps the preferences in a new preference object.
    return new SnsGiftsIconAnimatePreference((SharedPreferences) sharedPreferencesProvider.get());
  }
}
