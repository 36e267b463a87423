/*
 * Builds a ShoutoutsTooltipShownPreference on top of the chat module's SharedPreferences. These
 * are read from the chat shared-preferences factory on every call.
 */
package io.wondrous.sns.chat;

import android.content.SharedPreferences;

import io.wondrous.sns.chat.shoutouts.ShoutoutsTooltipShownPreference;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings("unchecked")
public final class SnsChatModule_ProvidesShoutoutsTooltipShownPreferenceFactory implements Factory {
  /**
   * This field is typed as the concrete chat shared-preferences factory. That typing is why get()
   * casts the SharedPreferences result.
   */
  public final SnsChatModule_ProvideChatSharedPreferencesFactory sharedPreferencesProvider;

  public SnsChatModule_ProvidesShoutoutsTooltipShownPreferenceFactory(SnsChatModule_ProvideChatSharedPreferencesFactory sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public final Object get() {
    // The factory returns Object, hence the cast. Each call creates a separate preference wrapper
    // over the preferences the factory supplies.
    return new ShoutoutsTooltipShownPreference((SharedPreferences) sharedPreferencesProvider.get());
  }
}
