package io.wondrous.sns.chat;

import android.content.SharedPreferences;

import io.wondrous.sns.chat.shoutouts.ShoutoutsTooltipShownPreference;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Same pattern as the gift icon preference: each call wraps the chat shared preferences in a new
 * ShoutoutsTooltipShownPreference.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings("unchecked")
public final class SnsChatModule_ProvidesShoutoutsTooltipShownPreferenceFactory implements Factory {
  public final SnsChatModule_ProvideChatSharedPreferencesFactory sharedPreferencesProvider;

  public SnsChatModule_ProvidesShoutoutsTooltipShownPreferenceFactory(SnsChatModule_ProvideChatSharedPreferencesFactory sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public final Object get() {
    // The cast is needed because the concrete preferences factory returns Object.
    return new ShoutoutsTooltipShownPreference((SharedPreferences) sharedPreferencesProvider.get());
  }
}
